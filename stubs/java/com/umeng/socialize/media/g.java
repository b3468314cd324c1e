/*
 * Stand-in for the Umeng social share SDK's share image: it keeps the image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class g {
    public final String imageUrl;

    public g(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
