/*
 * Presenter for the banner carousel. createView builds a BannerAreaView once, caches its root and
 * returns it on later calls. bindView passes beans to the view only after creation.
 * onHiddenChanged relays hide events so the carousel's auto-switching can stop.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.BannerAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.BannerAreaView;

public class BannerAreaCtrl extends BasePresenter<BannerAreaBean> {

    View bannerView;

    public BannerAreaCtrl(BaseBean bean){
        super(bean);
    }
    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        if(bannerView==null) {
            baseView = new BannerAreaView();
            bannerView = baseView.onCreateView(mContext, rootView);
        }
        return bannerView;
    }
    @Override
    public void bindView(BaseBean bean) {
        if(null!=bannerView)
            baseView.onBindView(bean);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a hide reaches the view here; a show goes to the base class alone. The cast expects
        // createView to have installed a BannerAreaView.
        if (hidden) {
            ((BannerAreaView) baseView).onHiddenChanged(hidden);
        }
    }
}
