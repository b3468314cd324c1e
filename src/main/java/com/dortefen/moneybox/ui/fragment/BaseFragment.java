/*
 * Base for the app's fragments that forwards title-bar and tab actions to the hosting activity.
 * onCreate takes the activity as ITitleHandlerInterface and as ITabChangeInterface when it
 * implements them. The show, hide, set and reset wrappers then do nothing when no handler was
 * found. handleIntent, onClick and onBackPressed are empty hooks for subclasses to override.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.ui.uiinterface.ITabChangeInterface;
import com.dortefen.moneybox.ui.uiinterface.ITitleHandlerInterface;

public class BaseFragment extends Fragment {

    /**
     * Stays null when the host does not implement the interface, or until onCreate has run.
     */
    protected ITitleHandlerInterface titleHandler;

    /**
     * WebFragment.onBackPressed switches tabs only when this listener is set.
     */
    protected ITabChangeInterface tabChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostingActivity = getActivity();
        if (hostingActivity instanceof ITitleHandlerInterface) {
            setTitleHandler((ITitleHandlerInterface) hostingActivity);
        }
        if (hostingActivity instanceof ITabChangeInterface) {
            setTabChangeListener((ITabChangeInterface) hostingActivity);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleIntent(Intent intent) {
    }

    public void onClick(View view) {
    }

    /**
     * Returning false means the fragment did not consume the back press, so the activity should
     * handle it.
     */
    public boolean onBackPressed(){
        return false;
    }
    /**
     * 设置TitleHandler
     * @param titleHandler
     */
    public void setTitleHandler(ITitleHandlerInterface titleHandler) {
        this.titleHandler = titleHandler;
    }

    /**
     * 设置setTabChangeListener
     * @param tabChangeListener
     */
    public void setTabChangeListener(ITabChangeInterface tabChangeListener
    ) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * 重置标题栏
     */
    public void resetTitleBar() {
        if (titleHandler != null) {
            titleHandler.resetTitleBar();
        }
    }

    public void showTitleBar() {
        if (titleHandler != null) {
            titleHandler.showTitleView();
        }
    }

    public void setTitle(String title) {
        if (titleHandler != null) {
            titleHandler.setTitleText(title);
        }
    }

    public void showTabs() {
        if (titleHandler != null) {
            titleHandler.showTabs();
        }
    }

    public void hideTabs() {
        if (titleHandler != null) {
            titleHandler.hideTabs();
        }
    }


    public void showBackButton() {
        if (titleHandler != null) {
            titleHandler.showBackButton();
        }
    }
    public void hideBackButton() {
        if (titleHandler != null) {
            titleHandler.hideBackButton();
        }
    }

    public void showCloseButton() {
        if (titleHandler != null) {
            titleHandler.showCloseButton();
        }
    }

    public void showSettingsButton() {
        if (titleHandler != null) {
            titleHandler.showSettingsButton();
        }
    }

    public void hideSettingsButton() {
        if (titleHandler != null) {
            titleHandler.hideSettingsButton();
        }
    }

    public void registerJsHandler(JavaScriptExecutor executor) {
        // WebFragment calls this with a fresh executor over its current WebView on every creation
        // and every re-show, so the host runs share callbacks against that view.
        titleHandler.setShareJsCallback(executor);
    }

}
