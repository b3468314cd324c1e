/*
 * Base for data beans, where each bean names the controller class that shows it.
 */
package com.dortefen.moneybox.ui.base.bean;

/**
 * Model层基类，bean
 */
public abstract class BaseBean {

	public BaseBean() {

	}

	/**
	 * 子类必须重写绑定对应控制器
	 */
	public abstract Class matchCtrl();
}
