/*
 * Hosts a WebView page with a loading and error overlay, and routes links and JavaScript prompts
 * to native actions. onCreate calls the initDefaults hook so a subclass can set currentUrl and the
 * default title; onCreateView then inflates the layout, configures the WebView and loads
 * currentUrl. FragmentWebViewClient shows the loading view on every page start. It turns links to
 * routed app.example paths into jump actions and sends other links to WebViewActivity when the
 * host is HomeActivity. On page finish it uses the shared hasError flag to choose between content
 * and the error view. FragmentChromeClient turns prompt messages that carry the intercept scheme
 * on app pages into JavaScriptInterface.dealAction calls.
 */
package com.dortefen.moneybox.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.uiinterface.ILoadingHandlerInterface;
import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.js.JavaScriptInterface;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.WebViewActivity;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.utils.LayoutUtils;
import com.dortefen.moneybox.utils.NetworkErrorMessages;
import com.dortefen.moneybox.utils.UiUtils;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WebFragment extends BaseFragment implements
        View.OnLayoutChangeListener, ILoadingHandlerInterface {

    /**
     * Overlay switched by showContent, showLoading and showErrorView; its refresh action goes to
     * WebRefreshListener.
     */
    private RequestLoadingView loadingView;

    /**
     * 默认标题
     */
    private String pageTitle;

    /**
     * Set to null in onDestroy; the show methods check it before touching loadingView.
     */
    protected WebView webView;


    /**
     * Set by the error callbacks and by "Error report" titles, and cleared when a new navigation
     * is intercepted; onPageFinished reads it to choose the error view over the content.
     */
    protected boolean hasError;
    protected JavaScriptInterface jsInterface;
    /**
     * Last URL taken through loadUrl, or adopted by handleUrl outside HomeActivity; reloadPage
     * reloads it, and a link equal to it skips routing.
     */
    String currentUrl;
    /**
     * Maps exact paths on the app.example host to page names for the jump action. The lookup
     * matches the Uri path string exactly, so "/login" gives "login" while "/login/" has no entry.
     */
    private static HashMap<String, String> routeTable = new HashMap<String, String>();
    static {
        routeTable.put("/", "financing");
        routeTable.put("/cfloanmoney/show", "financing");
        routeTable.put("/cfregularinvestproduct/list", "financing");
        routeTable.put("/ help/help-center", "help");
        routeTable.put("/help/help-center", "help");
        routeTable.put("/cfconsumeraccount/showzichan", "account");
        routeTable.put("/login", "login");
        routeTable.put("/register", "register");
        routeTable.put("/vrealname", "vrealname");
    }
    @Bind(R.id.qiangui_web_root)
    LinearLayout mRoot;
    /**
     * Passed to LayoutUtils.adjustWebViewPadding on every layout change; this class never assigns
     * it, so here it stays 0.
     */
    float layoutOffset;

    /**
     * Result of the previous adjustWebViewPadding call, passed back in on the next one.
     */
    private boolean layoutState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaults();
    }

    public void initDefaults(){
    }

    public void setDefaultTitle(String title) {
        this.pageTitle = title;
    }


    public void setCurrentUrl(String url) {
        currentUrl = url;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qiangui_fragment_web, null);
        ButterKnife.bind(view);
        // The JavaScript interface is created before initViews because configureWebView may start
        // a load whose callbacks call jsInterface.dealAction.
        jsInterface = new JavaScriptInterface(getActivity());
        jsInterface.setLoadingHandler(this);
        refreshState();
        initViews(view);
        // This runs after initViews because the executor wraps webView, which is assigned there.
        registerJsHandler(new JavaScriptExecutor(webView));
        // The loading overlay stays up until onPageFinished calls showContent or showErrorView.
        showLoading();
        return view;
    }

    private void initViews(View view){
        hasError = false;
        mRoot = (LinearLayout) view.findViewById(R.id.qiangui_web_root);
        // Each layout change of the root calls onLayoutChange, which adjusts the WebView padding.
        mRoot.addOnLayoutChangeListener(this);
        webView = (WebView) view.findViewById(R.id.qiangui_web);
        loadingView = (RequestLoadingView) view.findViewById(R.id.qiangui_loading);
        loadingView.setOnRefreshListener(new WebRefreshListener(this));
        // 配置webView
        configureWebView(webView);
        if (getActivity() instanceof HomeActivity) {
            // Dark status-bar icons are set only when the host is HomeActivity.
            UiUtils.setStatusBarDarkIcon(getActivity(), true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The host's title bar is shared, so its state and the share callback are set again
            // each time this fragment is shown.
            refreshState();
            registerJsHandler(new JavaScriptExecutor(webView));
        }
    }

    private void refreshState() {
        if (pageTitle == null) {
            // When initDefaults set no title, the app name is used.
            pageTitle = getResources().getString(R.string.app_name);
        }
        setTitle(pageTitle);
        showTitleBar();
        // Settings and tabs are hidden by default; AccountFragment shows them again after calling
        // super.
        hideSettingsButton();
        hideTabs();
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + ";qiangui_app");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Removes the searchBoxJavaBridge_ object that older Android WebView versions register by
        // default.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new FragmentWebViewClient());
        // This replaces the plain WebChromeClient set two lines above, so FragmentChromeClient is
        // the one in effect.
        webView.setWebChromeClient(new FragmentChromeClient());
        webView.setOnTouchListener(new WebTouchListener(this));
        if (currentUrl!=null) {
            // The initial load goes through the overridable loadUrl; AccountFragment's version
            // ignores currentUrl and checks the login first.
            loadUrl(currentUrl);
        }
    }

    public void loadUrl(String url) {
        if (!isHidden()) {//对已隐藏的Fragment不再加载URL
            // For a hidden fragment the URL is dropped rather than queued, and currentUrl stays as
            // it was.
            currentUrl = url;
            webView.loadUrl(url);
        }
    }

    public void reloadPage() {
        // Reloads currentUrl even while the fragment is hidden.
        webView.loadUrl(currentUrl);
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps through the WebView history. With no history, a set tab listener and a
        // HomeActivity host, it selects the "financing" tab; otherwise it returns false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();//当页面能后退时退回上一层
            return true;
        }
        if (webView != null && !webView.canGoBack() && tabChangeListener != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).selectTab("financing");
                return true;
            }
        }
        return false;
    }

    public void showContent() {
        if (webView != null) {
            loadingView.hideAll();
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (webView != null) {
            loadingView.showLoading();
            webView.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        if (webView != null) {
            loadingView.showFailView();
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class, so its callbacks read and update this fragment's state; subclasses are built
     * with a qualified super call.
     */
    public class FragmentWebViewClient extends WebViewClient {
        private boolean firstLoad = true;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start, redirects included, hides the WebView behind the loading overlay.
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            Log.e("webFragmentUrlLoading", url);
            hasError = false;//当发起新的获取页面时清空错误标示
            try {
                //对拨打电话等行为做通用拦截
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
                    result = true;
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    result = handleUrl(url);
                }
            } catch (Exception e) {
                Log.e("WebFragment", "" + e);
            }
            return result;
        }

        private boolean handleUrl(String url) {
            boolean result = false;
            // A link equal to currentUrl returns false, so the WebView loads it normally.
            if (!url.equals(currentUrl)) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String path = uri.getPath();
                String query = uri.getQuery();
                int index = url.indexOf("#");
                String queryParams;
                if(index != -1){
                    queryParams = url.substring(index);
                    queryParams = query !=null? query + queryParams: queryParams;
                }else{
                    queryParams = query;
                }
                // Only the app.example host with a routed path becomes a jump. Other links under
                // HomeActivity open WebViewActivity with "openurl" and request 104, and this
                // WebView does not load them; elsewhere the WebView loads them and currentUrl
                // adopts the URL.
                if (!("app.example".equals(host) && routeTable.containsKey(path))) {
                    if(getActivity() instanceof HomeActivity) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("openurl", url);
                        startActivityForResult(intent, 104);
                        result = true;
                    }else {
                        currentUrl = url;
                        // For this one host, with a path containing llpayh5, the back button is
                        // hidden; every other page loaded here shows the close button.
                        if("yintong.com.cn".equals(host) && path.contains("llpayh5")) {
                            hideBackButton();
                        }else {
                            showCloseButton();
                        }
                    }
                }else {
                    dispatchJump(path, queryParams);
                    result = true;
                }
            }
            return result;
        }

        private void dispatchJump(String path, String queryParams) {
            // containsKey was checked before this call, so the page name here is never null.
            String page = routeTable.get(path);
            jsInterface.dealAction("jump", page, queryParams);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String title = view.getTitle();
            // A title containing "Error report" marks the page as failed even when the load itself
            // succeeded.
            if (title != null && title.contains("Error report")) {
                hasError = true;
            }
            if (!hasError) {
                if (TextUtils.isEmpty(title) || title.startsWith("http")) {//example：http:// 或者https://
                    title = pageTitle;
                }
                // For example, a 25-character title becomes its first 18 characters plus "...", 21
                // in all; a title of exactly 20 characters is kept whole.
                if (title != null && title.length() > 20) {
                    title = title.substring(0, 18) + "...";
                }
                if (!isHidden()) {//对已隐藏的Fragment不再改变标题栏
                    setTitle(title);
                }
                showContent();
            } else {
                showErrorView();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            // The flag makes the following onPageFinished keep the error view instead of showing
            // the content; the message comes from NetworkErrorMessages by error code.
            hasError = true;
            showErrorView();
            String message = NetworkErrorMessages.getMessage(errorCode);
            loadingView.showError(message);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // The default WebViewClient handling cancels the load, and the error view is then
            // shown with a fixed message.
            super.onReceivedSslError(view, handler, error);
            hasError = true;
            showErrorView();
            loadingView.showError("您访问的页面SSL证书异常");
        }
    }

    public class FragmentChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                String defaultValue, JsPromptResult result) {
            Log.e("webFragment", url);
            Log.e("webFragment", message);
            boolean flag = false;
            String interceptScheme = getResources().getString(
                    R.string.qiangui_intercept_scheme);
            if (!TextUtils.isEmpty(message)
                    && message.startsWith(interceptScheme)
                    && isAppPage(url)) {
                // Confirming first lets the page's prompt() call return before the action runs.
                result.confirm();
                Uri uri = Uri.parse(message);
                String actionType = uri.getHost();
                String pathStr = uri.getEncodedPath();
                if (!TextUtils.isEmpty(pathStr)) {//对pathStr开头的"/"去掉
                    pathStr = pathStr.substring("/".length());
                } else {
                    pathStr = null;
                }
                String queryJson = uri.getQuery();
                if (queryJson != null) {
                    // 获取queryString中的params
                    queryJson = queryJson.substring("params=".length());
                }
                jsInterface.dealAction(actionType, pathStr, queryJson);
                Log.i("devuser", "actionType=" + actionType + ",pathStr="
                        + pathStr + "queryJson=" + queryJson + "defaultValue="
                        + defaultValue);
                flag = true;
            } else {
                flag = super.onJsPrompt(view, url, message, message, result);
            }
            return flag;
        }

        private boolean isAppPage(String url) {
            if (url == null) {
                return false;
            }
            Uri pageUri = Uri.parse(url);
            // Only https pages on app.example or moneybox.example count, compared
            // case-insensitively; a null URL is rejected.
            return "https".equalsIgnoreCase(pageUri.getScheme())
                    && ("app.example".equalsIgnoreCase(pageUri.getHost())
                    || "moneybox.example".equalsIgnoreCase(pageUri.getHost()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(getActivity() != null) {
            // The result is forwarded to UMShareAPI only while an activity is attached; subclasses
            // reach this through super.
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // The returned state is stored and passed back in on the next layout change.
        layoutState = LayoutUtils.adjustWebViewPadding(getActivity(),
                mRoot, layoutOffset, layoutState, webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void loadFromArguments(Bundle args) {
        // Acts only when "params" holds a HashMap, whose inner "params" entry is cast to String.
        // For example, "tab=faq" gives the help URL plus "?tab=faq", and "#faq" is appended as is.
        if (args != null && args.get("params") instanceof HashMap) {
            String params = (String)((HashMap)args.get("params")).get("params");
            String url = "https://app.example" + getResources().getString(R.string.qiangui_url_help);
            if (!TextUtils.isEmpty(params)) {
                if (!params.startsWith("#") && !url.contains("?")) {
                    params = "?" + params;
                }
            }
            if (!TextUtils.isEmpty(params)) {
                url = url + params;
            }
            webView.loadUrl(url);
        }
    }
}
