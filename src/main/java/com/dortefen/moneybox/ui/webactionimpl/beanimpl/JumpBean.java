/*
 * Holds a jump request (a native path, or else a web URL, plus extra string parameters) and routes
 * it to JumpCtrl.
 */
package com.dortefen.moneybox.ui.webactionimpl.beanimpl;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.ctrlimpl.JumpCtrl;

import java.util.HashMap;

public class JumpBean extends ActionBean {

    /**
     * When not empty, this takes precedence over url in JumpCtrl.
     */
    public String nativePath;
    /**
     * Starts empty, so JumpCtrl can pass it on without a null check.
     */
    public HashMap<String, String> paramsMap = new HashMap();
    public String url;

    public final static String JUMP_ACTION = "jump";

    public JumpBean(String action) {
        super(action);
    }

    @Override public ActionCtrl matchCtrl() {
        return new JumpCtrl();
    }

    @Override protected WebActionErr check() {
        return null;
    }
}
