/*
 * Presenter for the news area. createView builds a NewsAreaView on the first call and returns the
 * cached root on later ones. bindView forwards beans once that root exists, and hide events are
 * relayed to the view.
 */
package com.dortefen.moneybox.ui.baseimpl.ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.NewsAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.NewsAreaView;

public class NewsAreaCtrl extends BasePresenter<NewsAreaBean> {

    View newsView;

    public NewsAreaCtrl(BaseBean bean){
        super(bean);
    }

    @Override
    public void bindView(BaseBean bean) {
        if(newsView!=null){
            baseView.onBindView(bean);
        }
    }

    @Override
    public View createView(Context mContext,ViewGroup rootView) {
        if(newsView==null) {
            baseView = new NewsAreaView();
            newsView = baseView.onCreateView(mContext, rootView);
        }
        return newsView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a hide is passed on, and the cast depends on createView having installed a
        // NewsAreaView.
        if (hidden) {
            ((NewsAreaView) baseView).onHiddenChanged(hidden);
        }
    }
}
