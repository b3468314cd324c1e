/*
 * Bean for the news-report area that holds a list of FinancialBean.NewsList entries and is matched
 * to NewsAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.NewsAreaCtrl;

import java.util.List;

/**
 * 核心区域之战报
 */
public class NewsAreaBean extends BaseBean {
    /**
     * The same list object the caller passed, shared rather than copied.
     */
    public List<FinancialBean.NewsList> newsList;

    public NewsAreaBean(List<FinancialBean.NewsList> newsList) {
        this.newsList = newsList;
    }

    @Override
    public Class matchCtrl() {
        return NewsAreaCtrl.class;
    }
}
