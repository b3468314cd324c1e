/*
 * Holds a tokencode and a vcodekey as a Params bean, with accessors and a toString that prints
 * both in quotes, e.g. tokencode='null' when unset.
 */
package com.dortefen.moneybox.ui.register.model;

import com.dortefen.moneybox.beans.Params;

public class VerCodeInfo extends Params {
    private String tokencode;
    private String vcodekey;

    public String getTokencode() {
        return tokencode;
    }

    public void setTokencode(String tokencode) {
        this.tokencode = tokencode;
    }

    public String getVcodekey() {
        return vcodekey;
    }

    public void setVcodekey(String vcodekey) {
        this.vcodekey = vcodekey;
    }

    @Override
    public String toString() {
        return "VerCodeInfo{" +
                "tokencode='" + tokencode + '\'' +
                ", vcodekey='" + vcodekey + '\'' +
                '}';
    }
}
