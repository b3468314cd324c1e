/*
 * Holds the six form fields of one registration request as a Params bean; RegisterModelImpl fills
 * it and HttpManager.objectToMap turns it into request parameters.
 */
package com.dortefen.moneybox.ui.register.model;

import com.dortefen.moneybox.beans.Params;

public class RegisterParam extends Params {
    private String source;

    /**
     * Receives the phone number after RSA encryption in the presenter, not the digits as typed.
     */
    private String mobile;

    /**
     * The SMS code as entered; unlike mobile and password it is not encrypted before being set.
     */
    private String mobilecode;

    private String rsakeyversion;

    /**
     * Holds the RSA-encrypted password, passed through RegisterModel.register as key.
     */
    private String password;

    /**
     * The token delivered to the presenter's onTokenReceived by the last SMS code request, or null
     * if none has arrived yet.
     */
    private String tokencode;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobilecode() {
        return mobilecode;
    }

    public void setMobilecode(String mobilecode) {
        this.mobilecode = mobilecode;
    }

    public String getRsakeyversion() {
        return rsakeyversion;
    }

    public void setRsakeyversion(String rsakeyversion) {
        this.rsakeyversion = rsakeyversion;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTokencode() {
        return tokencode;
    }

    public void setTokencode(String tokencode) {
        this.tokencode = tokencode;
    }

    @Override
    public String toString() {
        return "RegisterParam{" +
                "source='" + source + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobilecode='" + mobilecode + '\'' +
                ", rsakeyversion='" + rsakeyversion + '\'' +
                ", password='" + password + '\'' +
                ", tokencode='" + tokencode + '\'' +
                '}';
    }
}
