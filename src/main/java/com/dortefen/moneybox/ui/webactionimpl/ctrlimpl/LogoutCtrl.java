/*
 * Signs the user out on a page's logout action. With a callback, the named page function is run
 * and the local token, registration flag and cookies are cleared while the activity stays open.
 * Without one, a logout request is sent, the same state is cleared, and the activity finishes with
 * result 104.
 */
package com.dortefen.moneybox.ui.webactionimpl.ctrlimpl;

import android.content.Intent;
import android.util.Log;

import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.ui.WebViewActivity;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.login.model.LogoutModelImpl;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.LogoutBean;

/**
 * 登出的ctrl
 */
public class LogoutCtrl extends ActionCtrl<LogoutBean> {

    @Override public void dealUI(LogoutBean bean, BaseActivity activity) {
        if (bean == null) {
            return;
        }

        String callBack = bean.callback;
        if (callBack != null && !callBack.isEmpty()) {

            if (activity instanceof WebViewActivity) {

                JavaScriptExecutor javaScriptExecutor = new JavaScriptExecutor(
                        ((WebViewActivity) activity).getWebView());
                // Example: callback "onLogout" runs onLogout() in the page; other activity types
                // skip the script but still clear their state.
                javaScriptExecutor.executeScript(callBack + "()");
            }
            AccountManager.getInstance(activity.getApplicationContext()).clearToken();
            AccountManager.getInstance(activity.getApplicationContext()).clearRegistered();
            CookieHelper.getInstance().clearCookies(activity.getApplicationContext());

            Log.e("actionBea", callBack);

        } else {
            // The logout request takes the token when it is made, so it is made first.
            LogoutModelImpl impl = new LogoutModelImpl(activity.getApplicationContext());
            impl.checkLogout();
            AccountManager.getInstance(activity.getApplicationContext()).clearToken();
            CookieHelper.getInstance().clearCookies(activity.getApplicationContext());
            AccountManager.getInstance(activity.getApplicationContext()).clearRegistered();
            activity.setResult(104, new Intent());
            activity.finish();
        }
    }
}
