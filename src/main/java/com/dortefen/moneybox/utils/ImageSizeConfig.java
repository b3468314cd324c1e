/*
 * Chooses a target image width, a quality figure and a byte limit from the shorter side of the
 * screen, as measured on the given activity.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;

public class ImageSizeConfig {

    public final int targetWidth;
    public final int targetQuality;
    public final int maxBytes;


    public ImageSizeConfig(Activity context) {

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Fixed divisor for the byte limit: width 640 gives 640*640*4/3 = 546133 bytes, and width
        // 480 gives 307200.
        int screenDpiRatio = 3;

        int min = screenWidth < screenHeight ? screenWidth : screenHeight;

        // A shorter side of exactly 640 px or more gets the 640 target; anything smaller, in
        // either orientation, gets 480.
        if (min >= 640) {
            targetWidth = 640;
            targetQuality = 150;
        } else {
            targetWidth = 480;
            targetQuality = 100;
        }

        //允许的图片大小，为targetWidth^2*4/3
        maxBytes = targetWidth * targetWidth * 4 / screenDpiRatio;
    }


}
