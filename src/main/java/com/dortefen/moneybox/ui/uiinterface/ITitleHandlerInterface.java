/*
 * Declares title bar and bottom tab operations: show or hide the title, the tabs and the back,
 * close and settings controls; hide share; set the title text and the share script callback; and
 * go back.
 */
package com.dortefen.moneybox.ui.uiinterface;

import com.dortefen.moneybox.js.JavaScriptExecutor;

/**
 * 标题栏及底部标签的操作，由宿主Activity实现，供Fragment和TitleView调用
 */
public interface ITitleHandlerInterface {

    void hideTitleView();

    void showTitleView();

    void setTitleText(String titleText);

    void hideShareButton();

    void showSettingsButton();

    void hideSettingsButton();

    void setShareJsCallback(JavaScriptExecutor javaScriptExecutor);

    void goBack();

    void showCloseButton();

    void hideCloseButton();

    /**
     * 恢复为不带标题栏、显示底部标签的默认状态
     */
    void resetTitleBar();

    void showTabs();

    void hideTabs();

    void showBackButton();

    void hideBackButton();
}
