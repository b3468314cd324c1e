/*
 * Passes share data to the activity: "ShareBtn" shows it, "ShareTo" updates it, and any other
 * action is ignored.
 */
package com.dortefen.moneybox.ui.webactionimpl.ctrlimpl;

import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.ShareBean;

public class ShareCtrl extends ActionCtrl<ShareBean> {

    @Override public void dealUI(ShareBean bean, BaseActivity activity) {
        // The constant is compared first, so a null action simply falls through.
        if ("ShareBtn".equals(bean.getAction())) {
            activity.showShareBean(bean);
        } else if ("ShareTo".equals(bean.getAction())) {
            activity.updateShareBean(bean);
        }
    }
}
