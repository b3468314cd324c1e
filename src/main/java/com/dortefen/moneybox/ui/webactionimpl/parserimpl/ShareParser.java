/*
 * Builds a ShareBean from JSON with Gson, using an instance creator so each bean is constructed
 * with the action given to this parser rather than a fixed name.
 */
package com.dortefen.moneybox.ui.webactionimpl.parserimpl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.ShareBean;

import java.lang.reflect.Type;

public class ShareParser extends ActionParser<ShareBean> {

    /**
     * The action the page sent (ShareBtn or ShareTo), which ShareCtrl acts on.
     */
    private final String action;

    public ShareParser(String action) {
        this.action = action;
    }
    @Override public ShareBean parseAction(String nativePath, String params) {
        ShareBean bean = null;
        try {

            // Empty params return null, as does any parsing exception, so a null result means no
            // share data.
            if (!TextUtils.isEmpty(params)) {
                Gson gson = new GsonBuilder().registerTypeAdapter(ShareBean.class, new InstanceCreator<ShareBean>() {
                    @Override
                    public ShareBean createInstance(Type type) {
                        return new ShareBean(action);
                    }
                }).create();
                // Gson fills shareContent, callback and platform from matching JSON keys on the
                // creator's instance.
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
