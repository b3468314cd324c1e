/*
 * Keeps the title bar in step with the account page and drops the WebView history whenever the
 * account page itself starts loading. It reads the owner's package-private fields accountUrl,
 * accountTitle, webView and hasError directly, and only touches the title while the owner is
 * visible.
 */
package com.dortefen.moneybox.ui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

class AccountWebViewClient extends WebFragment.FragmentWebViewClient {

    final AccountFragment owner;

    AccountWebViewClient(AccountFragment fragment) {
        // FragmentWebViewClient is an inner class of WebFragment, so this qualified super call
        // ties the base client to this fragment; the base callbacks then act on the fragment's
        // loading view and state.
        fragment.super();
        owner = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!owner.isHidden()) {
            owner.setTitle(owner.accountTitle);
        }
        //重新进入accountUrl时清空历史记录
        if (url.equalsIgnoreCase(owner.accountUrl) && owner.webView != null) {
            // Because the history is cleared, WebFragment.onBackPressed finds nothing to go back
            // to on the account page and switches tabs instead.
            owner.webView.clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When the page has no title of its own, the fixed account title is shown; after an error
        // the title is left unchanged.
        if (!owner.hasError) {
            String title = view.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = owner.accountTitle;
            }
            if (!owner.isHidden()) {
                owner.setTitle(title);
            }
        }
    }
}
