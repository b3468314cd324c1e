/*
 * Presenter for the fixed-term product area. createView builds a FixedFinancialAreaView and stores
 * its root, and bindView forwards a bean to that view only once a root exists.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.FixedFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.FixedFinancialAreaView;

public class FixedFinancialAreaCtrl extends BasePresenter<FixedFinancialAreaBean> {
    private View mFixedFinancialAreaView;
    public FixedFinancialAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(mFixedFinancialAreaView!=null){
            baseView.onBindView(bean);
        }
    }

    /**
     * Nothing is cached, unlike the announcement and banner presenters, so each call replaces
     * baseView and the stored root with a fresh inflation.
     */
    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        baseView=new FixedFinancialAreaView();
        mFixedFinancialAreaView = baseView.onCreateView(mContext,rootView);
        return mFixedFinancialAreaView;
    }
}
