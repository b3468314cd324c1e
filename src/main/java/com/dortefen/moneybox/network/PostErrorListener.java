/*
 * Error listener used by sendPost that forwards the failure to the ResultCallback; when no HTTP
 * response exists, it builds one with status 0, no body and no headers, so onError never receives
 * null.
 */
package com.dortefen.moneybox.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostErrorListener implements Response.ErrorListener {
    final HttpManager manager;
    final ResultCallback callback;
    final String tag;

    PostErrorListener(HttpManager manager, ResultCallback callback, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response == null) {
            response = new com.android.volley.NetworkResponse(0, null, null, false);
        }
        callback.onError(response, tag);
    }
}
