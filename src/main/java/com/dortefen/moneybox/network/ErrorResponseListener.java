package com.dortefen.moneybox.network;

import com.a.a.t;
import com.a.a.y;
import com.dortefen.moneybox.utils.Logger;

class ErrorResponseListener implements t.a {
    final HttpManager manager;
    final ResultCallback callback;
    final String tag;

    ErrorResponseListener(HttpManager manager, ResultCallback callback, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(y error) {
        Logger.info("onErrorResponse------", "" + error.toString());
        callback.onError(error.a, tag);
    }
}
