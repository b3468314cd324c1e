/*
 * Hosts a web fragment under a title bar and loads a starting URL, which by default comes from the
 * "openurl" intent extra; subclasses override loadInitialUrl to load their own page. Activity
 * results go to the fragment first, and some result codes then reload the start page or open a URL
 * returned in the "params" extra. Back presses go to the fragment before the activity closes.
 */
package com.dortefen.moneybox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.ui.fragment.WebFragment;
import com.dortefen.moneybox.utils.Logger;
import com.dortefen.moneybox.utils.UiUtils;

public class WebViewActivity extends BaseActivity {

    private static final String OPEN_URL = "openurl";
    @Bind(R.id.qiangui_title)
    TitleView mTitleView;
    WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiangui_activity_webview);
        // Binding must happen before setTitleView, which takes the injected mTitleView.
        ButterKnife.bind(this);

        setTitleView(mTitleView);

        // The layout must declare the WebFragment statically, because it is looked up right after
        // setContentView and used at once.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.qiangui_web);
        setShareJsCallback(new JavaScriptExecutor(webFragment.getWebView()));

        UiUtils.setStatusBarDarkIcon(this,true);

        // Called last, so subclasses that override it can rely on the bound title view and the web
        // fragment.
        loadInitialUrl();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.error("requestCode-------------------",requestCode+"");
        Logger.error("result----------------------",resultCode+"");
        webFragment.onActivityResult(requestCode, resultCode, data);

        String params = "";
        if (null != data) {
            params = data.getStringExtra("params");
        }

        // 108 loads the returned URL, while 104 with a non-empty URL, and 105, 110, 112 and 114,
        // reload the start page. Other codes only reach the fragment.
        if (resultCode == 108 && !"".equals(params) && params != null) {
            webFragment.loadUrl(params);

        } else if (resultCode == 104 && !"".equals(params) && params != null) {
            loadInitialUrl();
        } else if (resultCode == 112 || resultCode == 114) {
            loadInitialUrl();
        }else if (resultCode == 105) {
            loadInitialUrl();
        }else if (resultCode == 110) {
            loadInitialUrl();
        }
    }


     protected void loadInitialUrl() {
         String url = getIntent().getStringExtra(OPEN_URL);
         webFragment.loadUrl( url );
    }


    public WebView getWebView(){
        return webFragment.getWebView();
    }
    @Override
    public void onBackPressed() {

        // If the fragment does not consume the back press, the activity closes as usual. If it
        // does but no WebView exists, the activity finishes anyway.
        if(!webFragment.onBackPressed() ){
            super.onBackPressed();
        }else if(webFragment.getWebView() == null){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
