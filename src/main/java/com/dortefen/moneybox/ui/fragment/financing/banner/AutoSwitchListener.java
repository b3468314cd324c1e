/*
 * Callbacks that the picture and text auto-switchers fire on each timed step.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

/**
 * 自动轮播回调接口
 */
public interface AutoSwitchListener {

    void onAutoSwitchPic();

    void onAutoSwitchText();
}
