/*
 * Receives the outcome of a bitmap request: either the decoded image or a bare failure.
 */
package com.dortefen.moneybox.network;

import android.graphics.Bitmap;

/**
 * 头像，图片请求结果返回。
 */
public interface BitmapCallback {

    void onSuccess(Bitmap bitmap);

    void onError();
}
