/*
 * Stand-in for the Umeng social share SDK's settings.
 */
package com.umeng.socialize;

public class Config {
    public static boolean isloadUrl;
}
