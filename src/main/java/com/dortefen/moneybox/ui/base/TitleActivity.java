/*
 * Base activity that locks the screen to portrait, adds itself to the App's activity list on
 * create and removes itself on destroy, and reports resume and pause to Umeng analytics. On start
 * it calls GestureLockManager.lockIfNeeded, and on stop it calls
 * GestureLockManager.markBackground. Title-bar requests from ITitleHandlerInterface are forwarded
 * to the TitleView passed to setTitleView, and each one does nothing while no TitleView is set.
 * Tab visibility is applied to the view with id android.R.id.tabs when the current layout has one.
 */
package com.dortefen.moneybox.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dortefen.moneybox.app.App;
import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.ui.uiinterface.ITitleHandlerInterface;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.ShareBean;

/**
 * 支持标题栏的Activity,具体实现时需要创建TitleView,并调用setTitleView设置
 */
public abstract class TitleActivity extends FragmentActivity implements ITitleHandlerInterface {

	private TitleView titleView;
	/**
	 * Becomes true only after super.onDestroy has returned, and isDestroyed reports this flag
	 * instead of the framework's own state.
	 */
	private boolean isDestoryed = false;

	@Override
	protected void onDestroy() {
		((App)getApplication()).removeActivity(this);
		super.onDestroy();
		isDestoryed = true;
	}

	@Override
	public boolean isDestroyed() {
		// Returns false for the whole of onDestroy, including while the App list removal and the
		// super call are running.
		return isDestoryed;
	}

	/**
	 * 设置标题栏
	 */
	public void setTitleView(TitleView titleView) {
		this.titleView = titleView;
		if (this.titleView != null) {
			// Registers this activity as the new view's handler. Passing null only clears the
			// field and leaves the handler of the previously set view as it was.
			this.titleView.setTitleHandler(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Tells Umeng push that the app started each time any subclass is created.
		PushAgent.getInstance(this).onAppStart();
		((App) getApplication()).addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs whenever the activity becomes visible again, so the gesture-lock check
		// covers returns from other activities and from the background, not just the first launch.
		GestureLockManager.lockIfNeeded(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with lockIfNeeded in onStart.
		GestureLockManager.markBackground(this);
	}

	@Override
	public void hideTitleView() {
		if (titleView != null) {
			titleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showTitleView() {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setTitleText(String titleText) {
		if (titleView != null) {
			titleView.setTitleText(titleText);
		}
	}

	/**
	 * Shows the share button together with its data, while updateShareBean below only replaces the
	 * data.
	 */
	public void showShareBean(ShareBean shareBean) {
		if (titleView != null) {
			titleView.showShareButton(shareBean);
		}
	}

	@Override
	public void hideShareButton() {
		if (titleView != null) {
			titleView.hideShareButton();
		}
	}

	@Override
	public void showSettingsButton() {
		if (titleView != null) {
			titleView.showSettingsButton();
		}
	}

	@Override
	public void hideSettingsButton() {
		if (titleView != null) {
			titleView.hideSettingsButton();
		}
	}

	@Override
	public void setShareJsCallback(JavaScriptExecutor javaScriptExecutor) {
		if (titleView != null) {
			titleView.setShareJsCallback(javaScriptExecutor);
		}
	}

	@Override
	public void goBack() {
		// Goes through onBackPressed, so any override of it in a subclass also applies to the
		// title bar's back action.
		onBackPressed();
	}

	public void updateShareBean(ShareBean shareBean) {
		if (titleView != null) {
			titleView.setShareData(shareBean);
		}
	}

	@Override
	public void hideCloseButton() {
		if (titleView != null) {
			titleView.hideCloseButton();
		}
	}

	@Override
	public void showCloseButton() {
		if (titleView != null) {
			titleView.showCloseButton();
		}
	}

	@Override
	public void resetTitleBar() {
		// The default state: the page draws its own title above the tabs.
		hideTitleView();
		showTabs();
	}

	@Override
	public void showTabs() {
		setTabsVisibility(View.VISIBLE);
	}

	@Override
	public void hideTabs() {
		setTabsVisibility(View.GONE);
	}

	/**
	 * The tabs view is looked up again on every call, not cached. In a layout without that id,
	 * showTabs, hideTabs and the tab part of resetTitleBar do nothing.
	 */
	private void setTabsVisibility(int visibility) {
		// Only the home screen has tabs.
		View tabs = findViewById(android.R.id.tabs);
		if (tabs != null) {
			tabs.setVisibility(visibility);
		}
	}

	@Override
	public void showBackButton() {
		if (titleView != null) {
			titleView.showBackButton();
		}
	}

	@Override
	public void hideBackButton() {
		if (titleView != null) {
			titleView.hideBackButton();
		}
	}
}
