/*
 * Repeating timer that calls onAutoSwitchPic every 3000 ms on the given SafeHandler. It holds the
 * listener only weakly, so the switcher does not keep the listener alive.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import java.lang.ref.WeakReference;

import com.dortefen.moneybox.handler.SafeHandler;

/**
 * 该消息会发送有多个,需要清空信息
 * 并用弱引用
 */
public class PicAutoSwitcher implements Runnable {

    private SafeHandler handler;
    private WeakReference<AutoSwitchListener> listener;

    public PicAutoSwitcher(SafeHandler safeHandler, AutoSwitchListener
            autoSwitchListener) {
        this.handler = safeHandler;
        listener = new WeakReference<AutoSwitchListener>(autoSwitchListener);
    }

    public void start() {
        // Clearing first keeps just one pending run, so calling start twice does not double the
        // switch rate.
        stop();
        handler.postDelayed(this, 3000);
    }

    @Override
    public void run() {
        AutoSwitchListener autoSwitchListener = null;
        if (listener != null) {
            autoSwitchListener = listener.get();
        }
        if (autoSwitchListener != null) {
            //这里调用了回调onAutoSwitchPic方法
            autoSwitchListener.onAutoSwitchPic();
        }

        handler.postDelayed(this, 3000); //延迟3秒循环执行
    }

    public void stop() {
        // Removes every callback and message on this handler, not only this runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
