/*
 * LruCache whose entries are weighed in bytes rather than counted, so the constructor size is a
 * byte budget.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 根据内存大小计算缓存大小
 */
class BitmapSizeCache extends LruCache {
    final BitmapMemoryCache bitmapMemoryCache;

    BitmapSizeCache(BitmapMemoryCache bitmapMemoryCache, int size) {
        super(size);
        this.bitmapMemoryCache = bitmapMemoryCache;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    protected int bitmapSize(String key, Bitmap value) {
        // For example, 1080 rows of 4320 bytes weigh 4,665,600 bytes, so two such bitmaps fit in a
        // 10,485,760 budget.
        return value.getRowBytes() * value.getHeight();
    }
}
