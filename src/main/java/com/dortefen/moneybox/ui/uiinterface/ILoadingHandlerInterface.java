package com.dortefen.moneybox.ui.uiinterface;

/**
 * Implemented by screens that can show a loading state or a failure state.
 */
public interface ILoadingHandlerInterface {
    void showLoading();

    void showErrorView();
}
