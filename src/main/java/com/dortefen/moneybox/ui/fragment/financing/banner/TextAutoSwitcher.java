/*
 * Same loop as PicAutoSwitcher, but for text: it calls onAutoSwitchText every 4000 ms through a
 * SafeHandler and keeps the listener weakly referenced.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import java.lang.ref.WeakReference;

import com.dortefen.moneybox.handler.SafeHandler;

public class TextAutoSwitcher implements Runnable {

    private SafeHandler handler;
    private WeakReference<AutoSwitchListener> listener;

    public TextAutoSwitcher(SafeHandler handler, AutoSwitchListener listener) {
        this.handler = handler;
        this.listener = new WeakReference<AutoSwitchListener>(listener);
    }

    public void start() {
        stop();
        handler.postDelayed(this, 4000);
    }

    @Override
    public void run() {
        AutoSwitchListener autoSwitchListener = null;
        if (listener != null) {
            autoSwitchListener = listener.get();
        }
        if (autoSwitchListener != null) {
            autoSwitchListener.onAutoSwitchText();
        }

        // Reposts even after the listener is gone, so the loop ends only when stop is called.
        handler.postDelayed(this, 4000);
    }

    public void stop() {
        // Clears everything queued on this handler, not only this runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
