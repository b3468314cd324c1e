/*
 * Presenter contract for the financing fragment: it triggers data loading and forwards the
 * fragment's create, resume, destroy and hidden-state calls.
 */
package com.dortefen.moneybox.ui.fragment.financing.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.fragment.financing.view.FinancialView;

public interface FinancialPresenter extends PresenterView<FinancialView> {
    void loadData();

    void onHiddenChanged(boolean hidden);

    void onCreate();

    void onResume();

    void onDestroy();
}
