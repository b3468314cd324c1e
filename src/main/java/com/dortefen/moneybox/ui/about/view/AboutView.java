/*
 * Screen-side operations the about presenter calls: the update prompt with its download link, a
 * loading toggle and plain messages.
 */
package com.dortefen.moneybox.ui.about.view;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

/**
 * 定义view操作
 */

public interface AboutView extends ViewItem {
    void showUpdateDialog(String msg, String url);

    void setLoading(boolean loading);

    void showMessage(String message);
}
