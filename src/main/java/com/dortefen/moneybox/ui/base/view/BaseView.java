package com.dortefen.moneybox.ui.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.bean.BaseBean;

/**
 * View层基类
 */
public abstract class BaseView <T extends BaseBean>{

    /**
     * 子类必须重写实现对应控制器显示。
     */
    public abstract View onCreateView(Context context, ViewGroup container);

    /**
     * view绑定t对象数据
     */
    public abstract void onBindView(T baseBean);
}
