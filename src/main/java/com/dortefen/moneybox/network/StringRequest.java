package com.dortefen.moneybox.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.dortefen.moneybox.app.AccountManager;

import java.util.Map;

class StringRequest extends com.android.volley.toolbox.StringRequest {
    final HttpManager manager;
    final String tag;

    StringRequest(HttpManager manager, String url, Response.Listener listener, Response.ErrorListener errorListener, String tag) {
        super(url, listener, errorListener);
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers;

        if (tag.equals("logout")) {
            headers = manager.getPassPortHeaderParams();
            String cookies = AccountManager.getInstance(HttpManager.appContext).getToken();
            headers.put("Cookie", cookies);
        } else if (LoginActionChecker.isLoginAction(tag)) {
            headers = manager.getPassPortHeaderParams();
        } else {
            headers = manager.getHeaderParams();
        }
        return headers;
    }
}
