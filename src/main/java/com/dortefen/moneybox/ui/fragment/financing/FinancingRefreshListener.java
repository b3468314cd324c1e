/*
 * Retry callback for the financing loading view. It reloads through the fragment's loadData, the
 * same path that pull-to-refresh uses.
 */
package com.dortefen.moneybox.ui.fragment.financing;

import com.dortefen.moneybox.ui.custom.RequestLoadingView;

class FinancingRefreshListener implements RequestLoadingView.OnRefreshListener {
    final FinancingFragment fragment;

    FinancingRefreshListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
