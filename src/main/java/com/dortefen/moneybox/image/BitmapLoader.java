/*
 * Holds the decode settings for images and passes them to BitmapDecoder on each load; ImageAdapter
 * reads cacheable to decide whether a decoded bitmap is kept in memory.
 */
package com.dortefen.moneybox.image;

import android.graphics.Bitmap;

/**
 * 图片加载参数：解码格式、是否缓存、目标宽度和字节上限（小于等于0表示不限）
 */
public class BitmapLoader {

    final boolean rgb565;
    public final boolean cacheable;
    final int targetWidth;
    final int maxBytes;

    public BitmapLoader(boolean rgb565, boolean cacheable, int targetWidth, int maxBytes) {
        this.rgb565 = rgb565;
        this.cacheable = cacheable;
        this.targetWidth = targetWidth;
        this.maxBytes = maxBytes;
    }

    public Bitmap load(String path) {
        // With RGB_565, BitmapDecoder counts 2 bytes per pixel against maxBytes instead of 4.
        return BitmapDecoder.decodeWithConfig(path, targetWidth, maxBytes,
                rgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
    }
}
