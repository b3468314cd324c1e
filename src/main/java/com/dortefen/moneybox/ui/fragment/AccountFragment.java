/*
 * Shows the account web page, loading it only for a logged-in user and otherwise opening
 * LoginActivity with request code 104. onCreateView and onHiddenChanged both set up the title bar,
 * tabs, back and settings buttons, and then load the page. onActivityResult turns the result codes
 * from the login, web and attestation screens into a reload, a back press or a follow-up launch.
 * installWebViewClient swaps in AccountWebViewClient after initAccountUrl has filled the
 * accountUrl and accountTitle fields that the client reads.
 */
package com.dortefen.moneybox.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.UserAttestationActivity;
import com.dortefen.moneybox.ui.login.LoginActivity;
import com.dortefen.moneybox.utils.Logger;

@SuppressLint("NewApi")
public class AccountFragment extends WebFragment {

    /**
     * Full account page URL, built in initAccountUrl from the app.example host and a string
     * resource; AccountWebViewClient compares each started URL against it.
     */
    String accountUrl;
    String accountTitle;

    @Override
    public void initDefaults() {
        // WebFragment.onCreate runs this hook before any view exists, so the title and currentUrl
        // are ready when onCreateView configures the WebView.
        setDefaultTitle(getResources().getString(R.string.account_tab));
        setCurrentUrl("https://app.example" + getResources().getString(
                R.string.qiangui_url_account));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initAccountUrl runs before installWebViewClient because the new client reads accountUrl
        // and accountTitle on every page event.
        initAccountUrl();
        installWebViewClient();
        // A logged-out user sees no account load here; the next time the fragment is shown,
        // checkLoginAndLoad sends them to LoginActivity instead.
        if (AccountManager.getInstance(getActivity()).isLoggedIn()) {
            webView.loadUrl(accountUrl);
        }
        showTabs();
        showBackButton();
        showSettingsButton();
        return view;
    }

    public void installWebViewClient() {
        getWebView().setWebViewClient(new AccountWebViewClient(this));
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // webView is null after onDestroy, so a hidden change on a destroyed fragment skips all of
        // this.
        if (!hidden && webView != null) {
            showTitleBar();
            showTabs();
            showBackButton();
            showSettingsButton();
            checkLoginAndLoad();
            // Clears the error flag so an earlier failure does not stop the next page-finished
            // callback from setting the title.
            hasError = false;

        }

    }

    private void initAccountUrl() {
        accountTitle = getResources().getString(R.string.account_tab);
        accountUrl = "https://app.example" +  getResources()
                .getString(R.string.qiangui_url_account);
        hasError = false;
    }

    private void checkLoginAndLoad() {
        // An empty token counts as logged out; LoginActivity is started with request code 104, and
        // its answer arrives in onActivityResult.
        if (AccountManager.getInstance(getActivity()).getToken().isEmpty()) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 104);
        } else {
            webView.loadUrl(accountUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("requestCode----------acountFragment---------", requestCode + "");
        Logger.error("result----------acountFragment------------", resultCode + "");
        // Results that arrive after the fragment is detached are dropped entirely, including the
        // call to super.
        if (isAdded()) {
            String params = "";
            if (data != null) {
                params = data.getStringExtra("params");
            }
            // The first matching branch wins. For example, request 104 with result 0 matches no
            // earlier branch and reaches the final else, while request 113 with result 0 reaches
            // the empty branch and does nothing.
            if (requestCode == 104 && resultCode == 104) {
                getActivity().onBackPressed();
            } else if (requestCode == 104
                    && resultCode == 105) {
                Log.e("url--", accountUrl);
                webView.loadUrl(accountUrl);
            } else if (requestCode == 104
                    && resultCode == 111) {
                Log.e("account", "回来了");
                startActivityForResult(new Intent(getActivity(), UserAttestationActivity.class), 113);
            } else if (resultCode == 108 && !"".equals(params) && params != null) {
                webView.loadUrl(accountUrl);
            }else if (resultCode == 104
                    && !"".equals(params) && params != null) {
                getActivity().onBackPressed();
            } else if (resultCode == 112) {
                getActivity().onBackPressed();
            }else if (resultCode == 114){
                webView.loadUrl(accountUrl);
            }else if(resultCode == 104
                    || requestCode == 113){

            }else{
                // Resets currentUrl and loads the account page directly, without going through the
                // login check.
                setCurrentUrl("https://app.example" +  getResources()
                        .getString(R.string.qiangui_url_account));
                webView.loadUrl("https://app.example" +  getResources()
                        .getString(R.string.qiangui_url_account));
            }
            // The super call passes the result on to WebFragment, which forwards it to UMShareAPI.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadUrl(final String url) {
        // Any load request, including the initial one from configureWebView, ignores the given URL
        // and goes through the login check. It skips the base class's hidden check and its update
        // of currentUrl.
        checkLoginAndLoad();
    }
}
