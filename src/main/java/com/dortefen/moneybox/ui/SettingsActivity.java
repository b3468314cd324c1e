/*
 * Web screen that loads one fixed URL instead of the intent's "openurl" extra.
 */
package com.dortefen.moneybox.ui;

public class SettingsActivity extends WebViewActivity {
    @Override
    protected void loadInitialUrl() {
        webFragment.loadUrl("https://moneybox.example/personalsafe");
    }

}
