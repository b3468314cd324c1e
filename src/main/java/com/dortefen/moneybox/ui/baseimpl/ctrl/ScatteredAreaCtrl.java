/*
 * Presenter that couples a ScatteredAreaView to the area's bean. createView inflates the view and
 * records its root, and bindView forwards beans only once that root is recorded.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.ScatteredFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.ScatteredAreaView;

public class ScatteredAreaCtrl extends BasePresenter<ScatteredFinancialAreaBean> {
    private View mScatteredAreaView;
    public ScatteredAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(mScatteredAreaView!=null){
            baseView.onBindView(bean);
        }
    }

    /**
     * Every call builds a fresh view, replacing baseView and the recorded root, so later binds
     * reach only the newest one.
     */
    @Override
    public View createView(Context mContext, ViewGroup rootView) {
        baseView=new ScatteredAreaView();
        mScatteredAreaView = baseView.onCreateView(mContext,rootView);
        return mScatteredAreaView;
    }
}
