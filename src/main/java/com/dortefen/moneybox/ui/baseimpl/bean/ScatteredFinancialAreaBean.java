/*
 * Bean for the scattered-loan area that carries a count kept as text and maps to
 * ScatteredAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.ScatteredAreaCtrl;

/**
 * 散标理财区域Bean
 */

public class ScatteredFinancialAreaBean extends BaseBean {

    /**
     * Kept as the string given, and nothing here parses or validates it.
     */
    public String scatteredCount;

    public ScatteredFinancialAreaBean(String scatteredCount) {
        this.scatteredCount = scatteredCount;
    }

    @Override
    public Class matchCtrl() {
        return ScatteredAreaCtrl.class;
    }
}
