package com.dortefen.moneybox.beans;

/**
 * 最新版本信息 (lastVersion 接口的 data)
 */
public class UpgradeBean {
    /**
     * Version codes are strings, so comparing them as text puts "10" before "9".
     */
    public String appVersionCode;

    public String minAppVersionCode;

    public String downloadUrl;
}
