/*
 * Bean for the fixed-bill area of the core section. It wraps one FinancialBean.BillMoney and maps
 * to FixedFinancialAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.FixedFinancialAreaCtrl;

/**
 * 核心区域之固定账单bean
 */

public class FixedFinancialAreaBean extends BaseBean {
    /**
     * Stored exactly as passed to the constructor, with no null check.
     */
    public FinancialBean.BillMoney bill;

    public FixedFinancialAreaBean(FinancialBean.BillMoney bill) {
        this.bill = bill;
    }

    @Override
    public Class matchCtrl() {
        return FixedFinancialAreaCtrl.class;
    }
}
