/*
 * Tells whether a request tag is one of eight exact, case-sensitive login-related tags, which
 * callers answer with passport headers and integer response codes.
 */
package com.dortefen.moneybox.network;

public class LoginActionChecker {
    public static boolean isLoginAction(String action) {
        return action.equals("login") || action.equals("register") || action.equals("vercode") || action.equals("logout") || action
                .equals("resetPwd") || action.equals("checkLoginState") || action.equals("picVerCode") || action.equals("phoneLogin");
    }
}
