/*
 * Serializes any object to a JSON string with a new default Gson instance on each call.
 */
package com.dortefen.moneybox.utils;

import com.google.gson.Gson;

public class JsonUtils {

    /**
     * 不需要Type类型时，把对象转成Json格式字符串
     *
     * @param object object
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }


}
