/*
 * Volley string request that sends a caller-supplied map as its parameters and picks its headers
 * from the request tag, using the same three-way rule as GetRequest.
 */
package com.dortefen.moneybox.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dortefen.moneybox.app.AccountManager;

import java.util.Map;

class MapPostRequest extends StringRequest {
    final HttpManager manager;
    final Map params;
    final String tag;

    MapPostRequest(HttpManager manager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params, String tag) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.params = params;
        this.tag = tag;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's StringRequest encodes this map as the form-urlencoded body of the POST; the map
        // is returned as given.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers;
        if (tag.equals("logout")) {
            headers = manager.getPassPortHeaderParams();
            // Unlike GetRequest, the token for the logout Cookie is read here, when Volley asks
            // for the headers.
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
