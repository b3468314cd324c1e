/*
 * Base presenter that holds a bean and a view. Subclasses must create their view and bind a bean
 * to it. The lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.dortefen.moneybox.ui.base.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.base.bean.BaseBean;

/**
 * Presenter层基类
 */

public abstract class BasePresenter<T extends BaseBean>{
	public BaseBean baseBean;
	/**
	 * Never assigned in this class, so it stays null unless a subclass or caller sets it.
	 */
	public BaseView baseView;

	public BasePresenter(BaseBean baseBean) {
		this.baseBean = baseBean;
	}

	/**
	 * Only replaces the stored bean and does not call bindView, so the view keeps showing the old
	 * data until it is bound again.
	 */
	public void setBaseBean(BaseBean baseBean) {
		this.baseBean = baseBean;
	}

	/**
	 * 创建view
	 */
	public abstract View createView(Context context, ViewGroup container);

	/**
	 * 绑定view
	 */
	public abstract void bindView(BaseBean baseBean);

	public void onCreate() {

	}

	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void onDestroy() {

	}

	public void onHiddenChanged(boolean hidden) {

	}
}
