package com.dortefen.moneybox.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标宽度和字节上限解码本地图片
 */
public class BitmapDecoder {

    /**
     * The sample size doubles until the width is at most targetWidth and the decoded bytes at most
     * maxBytes; a value of 0 or less leaves that bound out. Returns null when the file can not be
     * decoded.
     */
    public static Bitmap decodeWithConfig(String path, int targetWidth, int maxBytes, Bitmap.Config config) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of 0 or less means the file is missing or not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Every config other than ARGB_8888 is counted at two bytes per pixel.
        int bytesPerPixel = config == Bitmap.Config.ARGB_8888 ? 4 : 2;
        int sampleSize = 1;
        // Example: a 4000x3000 file with targetWidth 1080 goes 1, 2, 4, which gives a width of
        // 1000. The long product keeps width times height times bytes from overflowing.
        while ((targetWidth > 0 && options.outWidth / sampleSize > targetWidth)
                || (maxBytes > 0 && (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize)
                * bytesPerPixel > maxBytes)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
