/*
 * Banner-area bean that carries a list of FinancialBean.Banner items and routes to BannerAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.BannerAreaCtrl;

import java.util.List;

/**
 * 核心区域之banner区域bean
 */

public class BannerAreaBean extends BaseBean {
	/**
	 * The caller's own list is stored, not a copy.
	 */
	public List<FinancialBean.Banner> bannerList;

	public BannerAreaBean(List<FinancialBean.Banner> bannerList) {
		this.bannerList = bannerList;
	}

	@Override
	public Class matchCtrl() {
		return BannerAreaCtrl.class;
	}
}
