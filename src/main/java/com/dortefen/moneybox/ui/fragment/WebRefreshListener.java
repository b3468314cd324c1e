/*
 * Retry callback for WebFragment's loading view. It clears hasError before reloading currentUrl,
 * so the next load starts from a no-error state.
 */
package com.dortefen.moneybox.ui.fragment;

import com.dortefen.moneybox.ui.custom.RequestLoadingView;

class WebRefreshListener implements RequestLoadingView.OnRefreshListener {
    final WebFragment webFragment;

    WebRefreshListener(WebFragment fragment) {
        this.webFragment = fragment;
    }

    @Override
    public void onRefresh() {
        webFragment.hasError = false;
        webFragment.webView.loadUrl(webFragment.currentUrl);
    }

}
