/*
 * Carries out a jump action: a native path either switches or refreshes a home tab, opens the home
 * screen on that tab, or goes through Router, while an empty path falls back to opening the URL in
 * a web view. The three tab paths are listed in frangmentJumpMap, and the bean's parameter map
 * travels with the request in each case that opens a new screen.
 */
package com.dortefen.moneybox.ui.webactionimpl.ctrlimpl;

import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.fragment.BaseFragment;
import com.dortefen.moneybox.ui.fragment.WebFragment;
import com.dortefen.moneybox.ui.router.Router;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.JumpBean;
import com.dortefen.moneybox.utils.Navigator;

import java.util.Arrays;

/**
 * 跳转的actionctrl
 */
public class JumpCtrl extends ActionCtrl<JumpBean> {

    @Override public void dealUI(final JumpBean bean, BaseActivity activity) {
        if (bean != null) {
            // The native path wins; url is used only when nativePath is null or empty.
            if (!TextUtils.isEmpty(bean.nativePath)) {

                // 如果当前在首页,且跳转参数为tab
                if (Arrays.asList(frangmentJumpMap).contains(bean.nativePath)
                    && activity instanceof HomeActivity) {

                    HomeActivity homeActivity = (HomeActivity) activity;

                    // Example: nativePath "account" while the account tab is showing reloads that
                    // tab's page if it is a WebFragment; otherwise nothing happens.
                    if (bean.nativePath.equals(homeActivity.getCurrentTabTag())) {
                        // 当前tab情况下，能跳自己（刷新）
                        BaseFragment currentFragment = homeActivity.getCurrentFragment();
                        if (currentFragment instanceof WebFragment) {
                            ((WebFragment) currentFragment).reloadPage();
                        }
                    } else {
                        // 选择指定tab
                        homeActivity.selectTab(bean.nativePath);
                    }
                } else if (Arrays.asList(frangmentJumpMap).contains(bean.nativePath)
                           && !(activity instanceof HomeActivity)) {
                    // Outside the home screen the tab name goes in the "openfragment" extra, e.g.
                    // "help" from a web page activity, with the parameter map under "params".
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("openfragment", bean.nativePath);
                    intent.putExtra("params", bean.paramsMap);
                    intent.addFlags(71303168);
                    activity.startActivity(intent);
                } else {
                    // Any path that is not one of the three tab names is resolved by Router.
                    Router.openRoute(activity, bean.nativePath, bean.paramsMap);
                }
            } else if (bean.url != null && !TextUtils.isEmpty(bean.url)) {
                // With neither a path nor a url set, nothing happens.
                Navigator.openWebView(activity, bean.url);
            }
        }
    }

    // H5所指定的可以切换至首页对应fragment的path
    private static String[] frangmentJumpMap = { "financing", "account", "help" };
}
