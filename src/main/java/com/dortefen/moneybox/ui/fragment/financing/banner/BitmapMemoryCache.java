/*
 * Volley ImageLoader cache that keeps bitmaps in memory keyed by URL. It uses an LRU map capped at
 * 10,485,760 pixel bytes, measured by BitmapSizeCache.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 定制ImageLoader
 */
public class BitmapMemoryCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;

    public BitmapMemoryCache() {
        //根据"字节"计算使用的缓存
        cache = new BitmapSizeCache(this,
                10 * 1024 * 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // A miss returns null, which lets ImageLoader fetch the image.
        return cache.get(url);//没有返回null;有就返回bitmap
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
