/*
 * Records the y coordinate of every touch on WebFragment's layoutOffset. Returning false leaves
 * the event unconsumed, so the view still handles it normally.
 */
package com.dortefen.moneybox.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 获取触摸的y坐标
 */
class WebTouchListener implements View.OnTouchListener {

    final WebFragment webFragment;

    WebTouchListener(WebFragment fragment) {
        this.webFragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        webFragment.layoutOffset = event.getY();
        return false;
    }
}
