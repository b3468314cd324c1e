/*
 * Base for controllers that apply a parsed action bean to the given activity's UI.
 */
package com.dortefen.moneybox.ui.webaction.ctrl;

import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.webaction.bean.ActionBean;

public abstract class ActionCtrl<T extends ActionBean> {

    public abstract void dealUI(T bean, BaseActivity activity);
}
