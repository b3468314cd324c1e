/*
 * Turns a native path and a JSON parameter string into a JumpBean, separating the url entry from
 * the other parameters.
 */
package com.dortefen.moneybox.ui.webactionimpl.parserimpl;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.JumpBean;

import java.util.Map;
import java.util.Set;

public class JumpParser extends ActionParser {

    @Override public ActionBean parseAction(String nativePath, String params) {

        JumpBean bean = new JumpBean(JumpBean.JUMP_ACTION);
        bean.nativePath = nativePath;
        if (!TextUtils.isEmpty(params)) {
            try {
                JsonParser parser = new JsonParser();
                // Example: {"url":"u","id":"7"} sets url to "u" and puts id=7 in paramsMap; each
                // value is read as a string.
                JsonObject jsonObject = (JsonObject) parser.parse(params);
                Set<Map.Entry<String, JsonElement>> entrys = jsonObject.entrySet();

                for (Map.Entry<String, JsonElement> entry : entrys) {
                    if ("url".equals(entry.getKey())) {
                        bean.url = entry.getValue().getAsString();
                    } else {
                        bean.paramsMap.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } catch (JsonSyntaxException e) {
                // If the text is not valid JSON, the whole string is kept under the "params" key.
                bean.paramsMap.put("params", params);
            } catch (ClassCastException | IllegalStateException | UnsupportedOperationException e) {
                // Reached when params is not a JSON object or a value cannot be read as a string;
                // entries put before the failure remain, and the raw string is added under
                // "params".
                bean.paramsMap.put("params", params);
            }
        }
        return bean;
    }
}
