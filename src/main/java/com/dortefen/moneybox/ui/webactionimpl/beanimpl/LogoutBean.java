/*
 * Logout action bean; whether callback is set decides which of LogoutCtrl's two paths runs.
 */
package com.dortefen.moneybox.ui.webactionimpl.beanimpl;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.ctrlimpl.LogoutCtrl;

/**
 * 登出
 */
public class LogoutBean extends ActionBean {

    public final static String LOGOUT_ACTION = "logout";
    /**
     * Name of a page function; when null or empty, LogoutCtrl logs out natively and finishes the
     * activity.
     */
    public String callback;

    public LogoutBean(String action) {
        super(action);
    }

    @Override public ActionCtrl matchCtrl() {
        return new LogoutCtrl();
    }

    @Override protected WebActionErr check() {
        return null;
    }
}
