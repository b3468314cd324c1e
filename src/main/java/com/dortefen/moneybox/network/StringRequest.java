package com.dortefen.moneybox.network;

import com.a.a.a.p;
import com.a.a.t;
import com.dortefen.moneybox.app.AccountManager;

import java.util.Map;

class StringRequest extends p {
    final HttpManager manager;
    final String tag;

    StringRequest(HttpManager manager, String url, t.b listener, t.a errorListener, String tag) {
        super(url, listener, errorListener);
        this.manager = manager;
        this.tag = tag;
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
