/*
 * Runnable that passes a parsed web action to its controller's UI step, supplying the interface's
 * activity cast to BaseActivity.
 */
package com.dortefen.moneybox.js;

import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;

class DealActionTask implements Runnable {

    final JavaScriptInterface jsInterface;
    final ActionCtrl ctrl;
    final ActionBean bean;

    DealActionTask(JavaScriptInterface jsInterface, ActionCtrl ctrl, ActionBean bean) {
        this.jsInterface = jsInterface;
        this.ctrl = ctrl;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Reads the activity field when the task runs rather than when it was created.
        ctrl.dealUI(bean, (BaseActivity) jsInterface.activity);
    }
}
