/*
 * Presenter for the announcement area. createView builds an AnnounceAreaView on the first call,
 * caches its root in mAnnounceView and returns that same root on later calls. bindView forwards a
 * bean to the view only after createView has run.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.AnnounceAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.AnnounceAreaView;

public class AnnounceAreaCtrl extends BasePresenter<AnnounceAreaBean> {
    View mAnnounceView;

    public AnnounceAreaCtrl(BaseBean bean){
        super(bean);
    }
    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        if(mAnnounceView==null) {
            baseView = new AnnounceAreaView();
            mAnnounceView = baseView.onCreateView(mContext, rootView);
        }
        return mAnnounceView;
    }
    @Override
    public void bindView(BaseBean bean) {
        // Binding is skipped until createView has stored a root.
        if(null!=mAnnounceView)
        baseView.onBindView(bean);
    }
}
