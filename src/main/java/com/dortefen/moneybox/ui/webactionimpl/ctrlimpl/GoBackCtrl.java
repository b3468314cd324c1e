/*
 * Handles a go-back action by forwarding it to the activity's own back handling.
 */
package com.dortefen.moneybox.ui.webactionimpl.ctrlimpl;

import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.GoBackBean;

public class GoBackCtrl extends ActionCtrl<GoBackBean> {

    @Override public void dealUI(GoBackBean bean, BaseActivity activity) {
        // A null bean does nothing; the activity must be non-null.
        if (bean != null) {
            activity.onBackPressed();
        }
    }
}
