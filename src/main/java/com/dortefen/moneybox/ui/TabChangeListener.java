/*
 * After each tab switch in HomeActivity, logs an analytics event named after the tab and moves the
 * outgoing fragment's tag into previousTag. It then makes the new tab's fragment current and uses
 * dark status-bar icons everywhere except the financing tab.
 */
package com.dortefen.moneybox.ui;

import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;
import com.dortefen.moneybox.ui.fragment.BaseFragment;
import com.dortefen.moneybox.ui.fragment.financing.FinancingFragment;
import com.dortefen.moneybox.utils.UiUtils;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final HomeActivity activity;
    TabChangeListener(HomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onTabChanged(String tabId) {

        MobclickAgent.onEvent(activity, tabId + "_click");

        // previousTag keeps its old value when there is no outgoing fragment or it has no tag.
        if(activity.currentFragment!=null && activity.currentFragment.getTag()!=null){
            activity.previousTag = activity.currentFragment.getTag();
        }
        activity.currentFragment = (BaseFragment) activity.tabManager.getCurFragment();
        UiUtils.setStatusBarDarkIcon(activity,!(activity.currentFragment instanceof FinancingFragment));
    }
}
