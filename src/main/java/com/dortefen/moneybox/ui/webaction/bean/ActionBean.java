/*
 * Base for a web action request. It holds the action name; subclasses validate their own fields in
 * check and choose the ActionCtrl that performs the action in matchCtrl. The validation helpers
 * run an emptiness test, a type test and an allowed-values test in that order. They return the
 * first failure as a WebActionErr, or null when every test passes.
 */
package com.dortefen.moneybox.ui.webaction.bean;

import android.text.TextUtils;

import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ActionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * action的名称
     */
    private final String action;

    public ActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this test must come first, because the later
     * tests call methods on value.
     */
    private WebActionErr judgeValueNull(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return new WebActionErr(WebActionErr.VALUE_NULL, WebActionErr.valueNullErrMsg(key));
        } else {
            return null;
        }
    }

    private WebActionErr judgeValueType(String key, String value, WebActionErr.ValueType valueType) {
        if (valueType == WebActionErr.ValueType.BOOLEAN) {
            // Case-insensitive: "TRUE" passes, "yes" fails.
            String subValue = value.toLowerCase();
            if (!subValue.equals("true") && !subValue.equals("false")) {
                return new WebActionErr(WebActionErr.VALUE_TYPE_ERR, "the value type of " + key + " must be boolean, cur value is" + value);
            }
        } else if (valueType == WebActionErr.ValueType.INT) {
            // Only ASCII digits with no sign: "007" passes, "-5" and "1.0" fail, and length is not
            // limited.
            if (!value.matches("[0-9]+")) {
                return new WebActionErr(WebActionErr.VALUE_TYPE_ERR, "the value type of " + key + " must be int, cur value is" + value);
            }
        }
        return null;
    }

    private WebActionErr judgeValueAllowed(String key, String value, String[] allowedValues) {
        // A null or empty list means any value is allowed; otherwise matching is exact and
        // case-sensitive.
        if (allowedValues != null && allowedValues.length != 0) {
            for (int i = 0; i < allowedValues.length; i++) {
                if (value.equals(allowedValues[i])) {
                    return null;
                }
            }
            return new WebActionErr(WebActionErr.VALUE_WRONG, WebActionErr.valueWrongErrMsg(key, value, allowedValues));
        }
        return null;
    }


    /**
     * Called without allowed values, the varargs array is empty, so only the emptiness and type
     * tests apply.
     */
    protected WebActionErr judgeValueLegal(String key, String value, WebActionErr.ValueType valueType, String... allowedValues) {
        WebActionErr err = judgeValueNull(key, value);
        if (err != null) {
            return err;
        }
        err = judgeValueType(key, value, valueType);
        if (err != null) {
            return err;
        }
        err = judgeValueAllowed(key, value, allowedValues);
        if (err != null) {
            return err;
        }
        return null;
    }

    /**
     * UNLIMITED skips the type test, leaving emptiness and allowed values.
     */
    protected WebActionErr judgeValueLegal(String key, String value, String... allowedValues) {
        return judgeValueLegal(key, value, WebActionErr.ValueType.UNLIMITED, allowedValues);
    }

    protected abstract WebActionErr check();

    /**
     * final, so subclasses change validation only through check.
     */
    public final WebActionErr checkWebAction() {
        return check();
    }

    public static class WebActionErr {
        /**
         * Codes 1 to 3 match judgeValueLegal's three tests in the order they run.
         */
        public static final int VALUE_NULL = 1;
        public static final int VALUE_TYPE_ERR = 2;
        public static final int VALUE_WRONG = 3;
        public static final int PARSE_ERR = 4;
        public static final int PROTOCOL_DEAL_EXCEPTION = 5;

        public int errType;
        public String errMsg;

        public WebActionErr(int errType, String errMsg) {
            this.errType = errType;
            this.errMsg = errMsg;
        }

        public static String valueNullErrMsg(String key) {
            return "the value of " + key + " is null, three reasons may cause this:\n" +
                    "1. your protocol doesn't include this key;\n" +
                    "2. the value of this key given by you is null;\n" +
                    "3. the key is wrong.";
        }

        /**
         * E.g. key mode, value x and allowed values a and b give a message ending "current value
         * is x ,the correct value should be one of [a, b]".
         */
        public static String valueWrongErrMsg(String key, String value, String... uselessValue) {
            return "the value of " + key + " is wrong, current value is " + value + " ," +
                    "the correct value should be one of " + Arrays.toString(uselessValue);
        }

        public enum ValueType {
            INT, BOOLEAN, UNLIMITED
        }
    }

    /**
     * 获得实际执行动作的控制器
     */
    public abstract ActionCtrl matchCtrl();
}
