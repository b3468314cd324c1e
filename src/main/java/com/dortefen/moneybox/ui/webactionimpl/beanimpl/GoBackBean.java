/*
 * Action bean for the "goBack" action; it carries no data and hands itself to a GoBackCtrl, which
 * presses back on the activity.
 */
package com.dortefen.moneybox.ui.webactionimpl.beanimpl;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.ctrlimpl.GoBackCtrl;

/**
 * 后退的actionbean
 */
public class GoBackBean extends ActionBean {

    public final static String GOBACK_ACTION = "goBack";

    public GoBackBean(String action) {
        super(action);
    }

    /**
     * A new controller is created on every call.
     */
    @Override public ActionCtrl matchCtrl() {
        return new GoBackCtrl();
    }

    @Override protected WebActionErr check() {
        return null;
    }
}
