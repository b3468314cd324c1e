/*
 * Carries the seven string fields of a verification-code request as a Params bean: terminal
 * source, key version, phone number, code type, and the graphic captcha's answer, key and type. It
 * has no logic beyond plain accessors and toString, so any encryption or defaulting must happen
 * before the setters are called.
 */
package com.dortefen.moneybox.ui.register.model;

import com.dortefen.moneybox.beans.Params;

/**
 * Shares the Params base with RegisterParam and VerCodeInfo in this package.
 */
public class VerCodeParams extends Params {
    /**
     * 终端标识
     */
    private String source;
    /**
     * 秘钥版本
     */
    private String rsakeyversion;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 验证码类型
     */
    private String codetype;

    /**
     * 图形验证码
     */
    private String validcode;

    /**
     * 图形验证码唯一key
     */
    private String vcodekey;

    /**
     * 图形验证码类型
     */
    private String validcodetype;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRsakeyversion() {
        return rsakeyversion;
    }

    public void setRsakeyversion(String rsakeyversion) {
        this.rsakeyversion = rsakeyversion;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCodetype() {
        return codetype;
    }

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

    public String getValidcode() {
        return validcode;
    }

    public void setValidcode(String validcode) {
        this.validcode = validcode;
    }

    public String getVcodekey() {
        return vcodekey;
    }

    /**
     * Per the field comments, vcodekey identifies the captcha image that validcode was read from,
     * so the two are set as a pair.
     */
    public void setVcodekey(String vcodekey) {
        this.vcodekey = vcodekey;
    }

    public String getValidcodetype() {
        return validcodetype;
    }

    public void setValidcodetype(String validcodetype) {
        this.validcodetype = validcodetype;
    }

    /**
     * Prints every field in declaration order, captcha answer included; string concatenation turns
     * an unset field into the text null, e.g. codetype='null'.
     */
    @Override
    public String toString() {
        return "VerCodeParams{" +
                "source='" + source + '\'' +
                ", rsakeyversion='" + rsakeyversion + '\'' +
                ", mobile='" + mobile + '\'' +
                ", codetype='" + codetype + '\'' +
                ", validcode='" + validcode + '\'' +
                ", vcodekey='" + vcodekey + '\'' +
                ", validcodetype='" + validcodetype + '\'' +
                '}';
    }
}
