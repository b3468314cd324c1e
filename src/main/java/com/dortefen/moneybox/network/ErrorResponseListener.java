/*
 * Error listener used by sendGet that logs the Volley error and passes the raw network response
 * and the request tag to the ResultCallback.
 */
package com.dortefen.moneybox.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dortefen.moneybox.utils.Logger;

class ErrorResponseListener implements Response.ErrorListener {
    final HttpManager manager;
    final ResultCallback callback;
    final String tag;

    ErrorResponseListener(HttpManager manager, ResultCallback callback, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("onErrorResponse------", "" + error.toString());
        // networkResponse is null when no HTTP reply arrived, for example on a timeout, and it is
        // passed on as is, unlike PostErrorListener.
        callback.onError(error.networkResponse, tag);
    }
}
