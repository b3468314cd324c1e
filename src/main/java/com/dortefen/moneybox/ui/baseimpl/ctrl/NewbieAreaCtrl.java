/*
 * Presenter for the newcomer product area. createView builds a NewBieAreaView and keeps its root,
 * and bindView does nothing until that root is set.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.NewbieAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.NewBieAreaView;

public class NewbieAreaCtrl extends BasePresenter<NewbieAreaBean> {
    private View mNewBieAreaView;
    public NewbieAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(mNewBieAreaView!=null){
            baseView.onBindView(bean);
        }
    }

    /**
     * Each call inflates anew and replaces the previously stored view and root, so binds reach
     * only the latest one.
     */
    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        baseView=new NewBieAreaView();
        mNewBieAreaView = baseView.onCreateView(mContext,rootView);
        return mNewBieAreaView;
    }
}
