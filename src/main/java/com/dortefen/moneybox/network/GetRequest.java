/*
 * Volley string GET request whose headers depend on the request tag. The exact tag "logout" gets
 * the passport headers plus the stored token as a Cookie. Other login-related tags get the
 * passport headers alone, and every other tag gets the general app headers built by HttpManager.
 */
package com.dortefen.moneybox.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dortefen.moneybox.app.AccountManager;

import java.util.Map;

class GetRequest extends StringRequest {
    final HttpManager manager;
    final String tag;
    /**
     * Read when the request is made: a logout clears the stored token before Volley asks for the
     * headers.
     */
    final String token;

    GetRequest(HttpManager manager, String url, Response.Listener listener, Response.ErrorListener errorListener, String tag) {
        super(url, listener, errorListener);
        this.manager = manager;
        this.tag = tag;
        this.token = AccountManager.getInstance(HttpManager.appContext).getToken();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers;

        // "logout" is itself a login action, so it has to be tested first or its Cookie would
        // never be added.
        if (tag.equals("logout")) {
            headers = manager.getPassPortHeaderParams();
            headers.put("Cookie", token);
        } else if (LoginActionChecker.isLoginAction(tag)) {
            headers = manager.getPassPortHeaderParams();
        } else {
            headers = manager.getHeaderParams();
        }
        return headers;
    }
}
