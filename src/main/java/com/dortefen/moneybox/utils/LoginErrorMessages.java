/*
 * Maps numeric server error codes to fixed Chinese messages about account status, phone
 * verification, usernames and passwords.
 */
package com.dortefen.moneybox.utils;

public class LoginErrorMessages {

    public static String getMessage(int serverErrorCode) {
        // Codes are matched exactly, so the order of the cases has no effect on the result.
        switch (serverErrorCode) {
            case -1:
                return "系统异常";
            case 1:
                return "用户已被锁定，请联系客服";
            case 3:
                return "需要手机回填登录";
            case 2:
                return "该用用户为高危账号，请联系客服";

            case 529:
                return "手机验证码过期";
            case 530:
                return "手机验证码错误";
            case 513:
                return "手机号格式错误";
            case 546:
                return "手机号未绑定";

            case 785:
                return "输入错误次数过多，请稍后再试";

            case 5:
                return "用户不存在";
            case 802:
                return "与旧密码相同，请更改";
            case 769:
                return "用户名格式错误";
            case 772:
                return "用户名或密码错误";

            case 801:
                return "密码格式错误";

            // Any code not listed, including 0 and 4, falls through to the password-reset failure
            // message.
            default:
                return "重置密码失败,请稍后再试";
        }
    }
}
