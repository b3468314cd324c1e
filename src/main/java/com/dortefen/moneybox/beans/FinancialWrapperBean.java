/*
 * Holds the finance page's section beans as one ordered list.
 */
package com.dortefen.moneybox.beans;

import com.dortefen.moneybox.ui.base.bean.BaseBean;

import java.util.List;

/**
 * 理财页面各区域的数据，按显示顺序排列
 */
public class FinancialWrapperBean {
    public List<BaseBean> beanList;
}
