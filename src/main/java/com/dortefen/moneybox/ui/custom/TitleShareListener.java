/*
 * Share result callback for TitleView that reports each outcome back to the page through the
 * JavaScript executor set on the title view. It builds a call of the form callback('value',code),
 * with code 1 on result, 0 on error and 2 on cancel, and reports nothing when no executor is set
 * or the callback name is empty.
 */
package com.dortefen.moneybox.ui.custom;

import android.text.TextUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.a;

class TitleShareListener implements UMShareListener {
    final TitleView titleView;

    TitleShareListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onResult(a platform) {
        com.umeng.socialize.utils.g.c("plat", "platform" + platform);
        if (titleView.shareJsCallback != null && !TextUtils.isEmpty(titleView.shareBean.callback)) {
            // For a callback named onShare this runs onShare('<value>',1), where the value is the
            // string form of the argument passed in.
            titleView.shareJsCallback.executeScript(titleView.shareBean.callback + "('" + platform + "',1)");
        }
    }

    @Override
    public void onError(a platform, Throwable t) {
        com.umeng.socialize.utils.g.b("TitleView", "error:" + t);
        if (titleView.shareJsCallback != null && !TextUtils.isEmpty(titleView.shareBean.callback)) {
            titleView.shareJsCallback.executeScript(titleView.shareBean.callback + "('" + platform + "',0)");
        }
    }

    @Override
    public void onCancel(a platform) {
        if (titleView.shareJsCallback != null && !TextUtils.isEmpty(titleView.shareBean.callback)) {
            titleView.shareJsCallback.executeScript(titleView.shareBean.callback + "('" + platform + "',2)");
        }
    }
}
