/*
 * TabHost whose tabs show fragments in one shared container. addTab records each tag's fragment
 * class and arguments, and every tab change runs switchTo, which hides or detaches the other tabs'
 * fragments and adds, attaches or shows the target in one transaction. setup must run before
 * addTab, since addTab uses the activity stored there and switchTo uses the stored fragment
 * manager and container id. A listener set from outside is kept apart and told after the switch.
 */
package com.dortefen.moneybox.fragmenttabmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * 用Fragment作为内容的TabHost：切换标签时隐藏当前Fragment、显示（或首次添加）目标Fragment，
 * Fragment的tag即标签的tag
 */
public class FragmentTabManger extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Keyed by tab tag, which is also the fragment tag; a second addTab with the same tag replaces
     * the stored class and arguments.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<>();
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener outerListener;

    static final class TabInfo {
        final Class<?> clss;
        final Bundle args;

        TabInfo(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Tab content is the fragment's view, so each tab's own content is an empty view.
     */
    static class EmptyTabFactory implements TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabManger(Context context) {
        super(context);
    }

    public FragmentTabManger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(FragmentActivity activity, FragmentManager manager, int containerId) {
        super.setup();
        this.activity = activity;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Goes to the superclass directly because the override below only stores an outer
        // listener; this class must stay the TabHost's own listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        outerListener = listener;
    }

    public void addTab(String tag, View indicator, Class<?> clss, Bundle args) {
        tabs.put(tag, new TabInfo(clss, args));
        TabSpec spec = newTabSpec(tag).setIndicator(indicator).setContent(new EmptyTabFactory(activity));
        addTab(spec);
    }

    /**
     * Makes sure the current tab's fragment is shown.
     */
    public void initTabs() {
        // Can be called again at no cost: for a target that is already shown and tabs already
        // hidden, switchTo changes nothing.
        switchTo(getCurrentTabTag());
    }

    public Fragment getCurFragment() {
        return fragmentManager.findFragmentByTag(getCurrentTabTag());
    }

    @Override
    public void onTabChanged(String tabId) {
        switchTo(tabId);
        if (outerListener != null) {
            outerListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tag) {
        // An unknown tag, or the null tag returned while no tab exists, leaves the fragments as
        // they are.
        TabInfo info = tabs.get(tag);
        if (info == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment target = fragmentManager.findFragmentByTag(tag);
        // Every other tab's visible fragment is taken out of view, so after the commit at most one
        // of these fragments is visible.
        for (String other : tabs.keySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(other);
            if (fragment != null && fragment != target && !fragment.isHidden() && !fragment.isDetached()) {
                // A tab left before its view was ever made (while the activity starts) is
                // detached, and made when it is shown.
                if (fragment.getView() == null) {
                    ft.detach(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        if (target == null) {
            // First visit: the fragment is built from the stored class name and arguments and
            // tagged with the tab tag, so later lookups find it.
            ft.add(containerId, Fragment.instantiate(activity, info.clss.getName(), info.args), tag);
        } else if (target.isDetached()) {
            ft.attach(target);
        } else if (target.isHidden()) {
            ft.show(target);
        }
        // Allowing state loss lets a switch go through after the activity has saved its state;
        // such a switch can be missing when the activity is restored.
        ft.commitAllowingStateLoss();
        // The outer listener and getCurFragment see the new fragment at once.
        fragmentManager.executePendingTransactions();
    }
}
