/*
 * Gson target for the login, phone-login and reset-password replies. Gson fills the fields by
 * name, so ppu, warnkey and vcodekey must match the JSON keys, while the getters keep the
 * upper-case PPU spelling.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.beans.Params;

public class LoginInfo extends Params {

    /**
     * The token that the response callbacks store in AccountManager and then write as the PPU
     * cookie.
     */
    private String ppu;

    private String warnkey;

    private String vcodekey;

    public String getPPU() {
        return ppu;
    }

    public void setPPU(String ppu) {
        this.ppu = ppu;
    }

    public String getWarnkey() {
        return warnkey;
    }

    public void setWarnkey(String warnkey) {
        this.warnkey = warnkey;
    }

    public String getVcodekey() {
        return vcodekey;
    }

    public void setVcodekey(String vcodekey) {
        this.vcodekey = vcodekey;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "PPU='" + ppu + '\'' +
                ", warnkey='" + warnkey + '\'' +
                ", vcodekey='" + vcodekey + '\'' +
                '}';
    }
}
