/*
 * Pauses the banner auto-switch while a finger is down and restarts it on release or cancel.
 * Returning false lets clicks still reach BannerClickListener.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerPagerAdapter adapter;

    BannerTouchListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //触摸时暂停自动切换
                adapter.switcher.stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // start calls stop first, so repeated releases never queue duplicate switches.
                adapter.switcher.start();
                break;
        }
        return false;
    }
}
