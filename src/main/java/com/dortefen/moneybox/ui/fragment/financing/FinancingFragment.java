/*
 * Financing tab that delegates data loading to a FinancialPresenter and shows what it reports.
 * onCreateView binds the presenter to this view and the container, wires up the views and the
 * scroll fade, then loads data. The presenter answers through showError or showContent. Data
 * reloads on pull-to-refresh, on the loading view's retry, when the tab becomes visible, and on
 * each resume after the first while visible.
 */
package com.dortefen.moneybox.ui.fragment.financing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.custom.SmartScrollView;
import com.dortefen.moneybox.ui.fragment.BaseFragment;
import com.dortefen.moneybox.ui.fragment.financing.presenter.FinancialPresenter;
import com.dortefen.moneybox.ui.fragment.financing.presenter.FinancialPresenterImpl;
import com.dortefen.moneybox.ui.fragment.financing.view.FinancialView;
import com.dortefen.moneybox.utils.abutils.AbPullToRefreshView;
import com.dortefen.moneybox.utils.UiUtils;

/**
 * 理财页面
 */
public class FinancingFragment extends BaseFragment
        implements View.OnClickListener, FinancialView, AbPullToRefreshView
        .OnHeaderRefreshListener {

    private HomeActivity homeActivity;

    private AbPullToRefreshView refreshView;
    private RequestLoadingView loadingView;
    private SmartScrollView scrollView;//滑动加背景透明度变化
    /**
     * Package-visible so that ScrollAlphaListener can set its alpha.
     */
    FrameLayout selfTitle;

    /**
     * 自定义科目的View
     */
    private LinearLayout container;
    private FinancialPresenter presenter;

    /**
     * Skips the first onResume, because onCreateView has already loaded the data.
     */
    private boolean firstResume = true;//特殊情况网络请求控制器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout
                .qiangui_fragment_financing, null);

        this.container = (LinearLayout) view.findViewById(R.id.view_container);
        // initPresenter sets homeActivity and presenter, which applyStatusBar and loadData use.
        // bindViews sets the views that initScrollListener needs. This order must hold.
        initPresenter();
        applyStatusBar();
        bindViews(view);
        initScrollListener();
        loadData();
        return view;
    }

    private void initPresenter() {
        homeActivity = (HomeActivity) getActivity();

        presenter = new FinancialPresenterImpl(getActivity());
        presenter.attachViewTo(this, container);
        Log.i("zhangsan", "onCreateView attachView");

        presenter.onCreate();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBar();

            //获取数据
            loadData();
        }

        // The presenter is told about both hiding and showing.
        presenter.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab neither reloads nor forwards onResume to the presenter; onHiddenChanged
        // loads the data once the tab is shown.
        if (firstResume || isHidden()) {
            firstResume = false;
            return;
        }

        loadData();
        presenter.onResume();
    }

    /**
     * 设置滑动下拉title的ui滑动效果
     */
    @SuppressLint("NewApi")
    private void initScrollListener() {
        // The title starts fully transparent and fades in as ScrollAlphaListener scales its alpha
        // by the scroll offset.
        selfTitle.setAlpha(0);
        scrollView.setOnScrollChangedListener(new ScrollAlphaListener
                (this));
    }

    private void applyStatusBar() {
        resetTitleBar();
        UiUtils.setStatusBarDarkIcon(homeActivity, false);
    }

    private void bindViews(View view) {
        selfTitle = (FrameLayout) view.findViewById(R.id.qiangui_financial_self_title);

        scrollView = (SmartScrollView) view.findViewById(R.id.qiangui_financial_sv);
        loadingView = (RequestLoadingView) view.findViewById(R.id.qiangui_financial_loading);

        //网络错误重新刷新
        loadingView.setOnRefreshListener(new FinancingRefreshListener(this));

        //下拉刷新功能
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.abPullToRefreshView);
        refreshView.setHeadArrow(R.drawable.ic_launcher);
        refreshView.setPullRefreshEnable(true);
        refreshView.setLoadMoreEnable(false);//不触发加载更多
        refreshView.setOnHeaderRefreshListener(this);

        // The loading state stays until the presenter calls showError or showContent.
        loadingView.showLoading();
    }

    /**
     * 加载理财数据
     */
    final void loadData() {
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        // Detaches only after the presenter's onDestroy, so it can still reach the view during its
        // cleanup.
        presenter.onDestroy();
        presenter.detachView();
        Log.i("zhangsan", "onDestroy detachView");

        super.onDestroy();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        loadData();
    }

    @Override
    public void showError(String msg) {
        loadingView.showError(msg);
        // On error the pull-to-refresh area is hidden, so only the loading view's error and retry
        // show; showContent makes it visible again.
        refreshView.setVisibility(View.GONE);
        refreshView.stopRefresh();//停止刷新
    }

    @Override
    public void showContent() {
        // The title bar is reset only while the tab is on screen, so a load that finishes in the
        // background leaves it alone.
        if (!isHidden()) {
            resetTitleBar();
        }

        loadingView.hideAll();
        refreshView.setVisibility(View.VISIBLE);
        refreshView.stopRefresh();
    }

}
