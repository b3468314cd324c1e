/*
 * Presenter for the about screen, bound to an AboutView, whose one added action starts an update
 * check.
 */
package com.dortefen.moneybox.ui.about.presenter;

import com.dortefen.moneybox.ui.about.view.AboutView;
import com.dortefen.moneybox.ui.fragment.base.PresenterView;

/**
 * 定义presenter操作
 */

public interface AboutPresenter extends PresenterView<AboutView> {
    void checkUpdate();
}
