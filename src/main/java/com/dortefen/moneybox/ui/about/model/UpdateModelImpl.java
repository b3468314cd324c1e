/*
 * Sends the upgrade lookup as a POST through the shared HttpManager and lets UpdateRequestCallback
 * turn the response into listener calls. checkUpdate and reload both use the tag "update", and
 * that shared tag is what lets reload cancel a running lookup.
 */
package com.dortefen.moneybox.ui.about.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.dortefen.moneybox.network.HttpManager;

/**
 * 更新model实现类
 */

public class UpdateModelImpl implements UpdateModel {
    private Context context;
    public UpdateModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void checkUpdate(UpdateListener listener) {
        Map<String, String> params = new HashMap<>();
        // The server's last-version API is asked with appType "2" as its only form parameter.
        params.put("appType", "2");
        HttpManager.getInstance(context).sendPost("https://api.app.example/api/lastVersion", params, "update",
                new UpdateRequestCallback(this, listener));
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("update");
    }
}
