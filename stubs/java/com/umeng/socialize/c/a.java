/*
 * Stand-in for the Umeng social share SDK's platform enum; toString() is the platform name.
 */
package com.umeng.socialize.c;

public enum a {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
