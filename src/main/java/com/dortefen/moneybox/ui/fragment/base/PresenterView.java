/*
 * Presenter contract: attach a ViewItem-typed view, optionally into a ViewGroup, and detach it
 * later.
 */
package com.dortefen.moneybox.ui.fragment.base;

import android.view.ViewGroup;

/**
 * 用于绑定数据泛型
 */
public interface PresenterView<T extends ViewItem> {

    void attachView(T t);

    /**
     * 关联View
     */
    void attachViewTo(T t,ViewGroup viewGroup);

    void detachView();
}
