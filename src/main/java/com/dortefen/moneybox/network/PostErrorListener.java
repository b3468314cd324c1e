package com.dortefen.moneybox.network;

import com.a.a.t;
import com.a.a.y;

class PostErrorListener implements t.a {
    final HttpManager manager;
    final ResultCallback callback;
    final String tag;

    PostErrorListener(HttpManager manager, ResultCallback callback, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(y error) {
        com.a.a.l response = error.a;
        if (response == null) {
            response = new com.a.a.l(0, null, null, false);
        }
        callback.onError(response, tag);
    }
}
