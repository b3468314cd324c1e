/*
 * Bean for the regular financial-product area. It holds the FinancialBean.ProductBean list to show
 * and is matched to RegularFinancialAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.RegularFinancialAreaCtrl;

import java.util.List;

/**
 * 固定理财核心区域Bean
 */
public class RegularFinancialAreaBean extends BaseBean {
    /**
     * The same list object the caller passed, so later changes by the caller appear here too.
     */
    public List<FinancialBean.ProductBean> productList;

    public RegularFinancialAreaBean(List<FinancialBean.ProductBean> productList) {
        this.productList = productList;
    }

    @Override
    public Class matchCtrl() {
        return RegularFinancialAreaCtrl.class;
    }
}
