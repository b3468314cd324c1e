/*
 * Reset-password form data with private fields and only setters; nothing here reads the values
 * back, and any field left unset stays null.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.beans.Params;

/**
 * Form fields for the reset-password POST; the field names become the request keys through
 * objectToMap.
 */
public class ResetPwdParams extends Params {
    private String source;

    private String mobile;

    private String password;

    private String mobilecode;

    private String tokencode;

    private String rsakeyversion;

    public void setSource(String source) {
        this.source = source;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stored exactly as the caller gives it; this class does not encrypt or check it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilecode(String mobilecode) {
        this.mobilecode = mobilecode;
    }

    public void setTokencode(String tokencode) {
        this.tokencode = tokencode;
    }

    public void setRsakeyversion(String rsakeyversion) {
        this.rsakeyversion = rsakeyversion;
    }
}
