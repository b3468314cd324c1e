package com.dortefen.moneybox.ui.uiinterface;

/**
 * Implemented by screens that can show a loading state.
 */
public interface ILoadingHandlerInterface {
    void showLoading();
}
