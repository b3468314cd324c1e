/*
 * Decodes an image file at a reduced sample size so that its shorter edge lands near a target,
 * using one pass that reads only the bounds and one that reads the pixels.
 */
package com.dortefen.moneybox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	/**
	 * 将文件按规定的尺寸进行压缩
	 * @param pathName
	 * @param targetMinimumEdge 目标的最小边
	 * @return 压缩后的图片
	 */
	public static Bitmap decodeSampled(String pathName, int targetMinimumEdge) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 只解析图片大小
		BitmapFactory.decodeFile(pathName, options);
		options.inJustDecodeBounds = false;//正式解析图片

		// Integer ratio of the short edge to the target, e.g. 1080x1920 with target 480 gives
		// 1080/480 = 2.25, so 2; square images, and images already at or below the target, keep 1.
		int sr = 1;
		if(options.outWidth > options.outHeight && options.outHeight > targetMinimumEdge) {
			sr =  (int) (options.outHeight / (float)targetMinimumEdge);
		} else if(options.outWidth < options.outHeight && options.outWidth > targetMinimumEdge) {
			sr =  (int) (options.outWidth / (float)targetMinimumEdge);
		}

		options.inSampleSize = sr > 0 ? sr : 1;
		return BitmapFactory.decodeFile(pathName, options);

	}


}
