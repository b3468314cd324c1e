package com.dortefen.moneybox.ui.webactionimpl.parserimpl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.ShareBean;

public class ShareParser extends ActionParser<ShareBean> {
    @Override public ShareBean parseAction(String nativePath, String params) {
        ShareBean bean = null;
        try {

            if (!TextUtils.isEmpty(params)) {
                Gson gson = new Gson();
                bean = gson.fromJson(params, ShareBean.class);
                Log.i("devuser shareBean", bean + "");
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }
}
