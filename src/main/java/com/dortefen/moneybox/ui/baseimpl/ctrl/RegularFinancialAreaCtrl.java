/*
 * Presenter for the regular product area. createView inflates a RegularFinancialAreaView and
 * stores its root, and bindView hands each bean to that view, doing nothing while no root has been
 * created.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.RegularFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.RegularFinancialAreaView;

public class RegularFinancialAreaCtrl extends BasePresenter<RegularFinancialAreaBean> {
    private View mRegularFinancialAreaView;
    public RegularFinancialAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(mRegularFinancialAreaView!=null){
            baseView.onBindView(bean);
        }
    }

    /**
     * Not cached: a second call discards the earlier view, so only the latest returned root
     * receives binds.
     */
    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        baseView=new RegularFinancialAreaView();
        mRegularFinancialAreaView = baseView.onCreateView(mContext,rootView);
        return mRegularFinancialAreaView;
    }
}
