/*
 * Newbie-benefit area bean that holds the single product to feature and maps to NewbieAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.NewbieAreaCtrl;

/**
 * 核心区域之新手福利bean
 */
public class NewbieAreaBean extends BaseBean {
    /**
     * Taken from the constructor without any check, so it can be null.
     */
    public FinancialBean.ProductBean newbieProduct;

    public NewbieAreaBean(FinancialBean.ProductBean newbieProduct) {
        this.newbieProduct = newbieProduct;
    }

    @Override
    public Class matchCtrl() {
        return NewbieAreaCtrl.class;
    }
}
