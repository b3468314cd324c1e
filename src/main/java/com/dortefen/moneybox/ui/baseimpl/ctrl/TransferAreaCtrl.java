/*
 * Presenter that couples a TransferAreaView to the area's bean. createView builds the view and
 * keeps its root, and bindView does nothing until that root exists.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.TransferAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.TransferAreaView;

public class TransferAreaCtrl extends BasePresenter<TransferAreaBean> {
    private View mTransferAreaView;
    public TransferAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(mTransferAreaView!=null){
            baseView.onBindView(bean);
        }
    }

    /**
     * Each call inflates again; binds go to whichever view was created last.
     */
    @Override
    public View createView(Context mContext, ViewGroup rootView) {
        baseView=new TransferAreaView();
        mTransferAreaView = baseView.onCreateView(mContext,rootView);
        return mTransferAreaView;
    }
}
