/*
 * Web screen that loads a fixed URL with its own title and no back button, and reports back to its
 * caller through result codes.
 */
package com.dortefen.moneybox.ui;

import android.content.Intent;

import com.dortefen.moneybox.R;

public class UserAttestationActivity extends WebViewActivity {

    private final String attestationUrl = "https://moneybox.example/vrealname";

    @Override
    protected void loadInitialUrl() {

        mTitleView.setTitleText(getString(R.string.user_attestation));
        mTitleView.hideBackButton();
        webFragment.loadUrl("https://moneybox.example/vrealname");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results 104, 105 and 108 end the screen with 114. Any other result is ignored and not
        // passed on to the web fragment.
        if (resultCode == 105 || resultCode == 108
                 || resultCode == 104){
            finishWithResult(114);
        }

    }

    @Override
    public void onBackPressed() {

        // The 112 result is set before super runs, so the caller gets it however the web fragment
        // handles the back press.
        finishWithResult(112);
        super.onBackPressed();
    }

    private void finishWithResult(int resultCode){
        Intent intent = new Intent();
        setResult(resultCode,intent);
        finish();
    }
}
