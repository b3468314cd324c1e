/*
 * Builds a LogoutBean, taking the optional callback name from a JSON object in params.
 */
package com.dortefen.moneybox.ui.webactionimpl.parserimpl;

import android.text.TextUtils;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.LogoutBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutParser extends ActionParser {

    @Override public ActionBean parseAction(String nativePath, String params) {
        LogoutBean bean = new LogoutBean(LogoutBean.LOGOUT_ACTION);
        // Empty params, or JSON without a callback key, leave callback null, which sends
        // LogoutCtrl down its native logout path; malformed JSON is only logged.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);

                if (jsonObject.has("callback")) {
                    bean.callback = jsonObject.getString("callback");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}
