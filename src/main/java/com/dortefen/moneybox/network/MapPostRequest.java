package com.dortefen.moneybox.network;

import com.a.a.a.p;
import com.a.a.t;
import com.dortefen.moneybox.app.AccountManager;

import java.util.Map;

class MapPostRequest extends p {
    final HttpManager manager;
    final Map params;
    final String tag;

    MapPostRequest(HttpManager manager, int method, String url, t.b listener, t.a errorListener, Map params, String tag) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.params = params;
        this.tag = tag;
    }

    @Override
    protected Map<String, String> p() throws com.a.a.a_2 {
        return params;
    }

    @Override
    public Map<String, String> k() throws com.a.a.a_2 {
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
