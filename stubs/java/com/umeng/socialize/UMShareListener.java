/*
 * Stand-in for the Umeng social share SDK's share result listener.
 */
package com.umeng.socialize;

import com.umeng.socialize.c.a;

public interface UMShareListener {
    void onResult(a platform);

    void onError(a platform, Throwable t);

    void onCancel(a platform);
}
