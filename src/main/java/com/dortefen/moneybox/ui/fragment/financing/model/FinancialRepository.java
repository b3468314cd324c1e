/*
 * Fetches the financing page data with a GET request through the shared HttpManager, and turns a
 * parsed result into an ordered list of page areas. load hands the request to HttpManager together
 * with a RepositoryCallback, which parses the response and relays success or failure to the
 * caller's LoadCallback. toWrapperBean is a separate static step that the caller applies to the
 * parsed bean once it arrives.
 */
package com.dortefen.moneybox.ui.fragment.financing.model;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.beans.FinancialWrapperBean;
import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.AnnounceAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.BannerAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.FixedFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.NewbieAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.NewsAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.RegularFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.ScatteredFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.TransferAreaBean;

import java.util.ArrayList;
import java.util.List;

public class FinancialRepository implements FinancialLoader {

    private Context context;
    public FinancialRepository(Context context) {
        this.context = context;
    }

    @Override
    public void load(LoadCallback callback) {
        HttpManager.getInstance(context)
                .sendGet("https://finance-api.example/api/cfloanmoney/show", "financing", new RepositoryCallback(this, callback));
    }

    /**
     * Builds the areas in a fixed order: banner, news, announcement, newbie, regular, fixed,
     * scattered, transfer. Each area is skipped when its source is null, an empty list or an empty
     * string, except the announcement area, which is always added. For example, a bean with two
     * banners and a nonempty creditor count gives banner, announcement, transfer. data itself must
     * not be null, because its fields are read without a check.
     */
    public static FinancialWrapperBean toWrapperBean(FinancialBean data) {
        FinancialWrapperBean result = new FinancialWrapperBean();
        List<BaseBean> list = new ArrayList<>();

        if (data.banners != null && data.banners.size() > 0) {
            list.add(new BannerAreaBean(data.banners));
        }

        if (data.newsList != null && data.newsList.size() > 0) {
            list.add(new NewsAreaBean(data.newsList));
        }

        list.add(new AnnounceAreaBean());

        if (null != data.newbieProduct) {   //新手专享
            list.add(new NewbieAreaBean(data.newbieProduct));
        }

        if (data.productList != null && data.productList.size() > 0) {
            list.add(new RegularFinancialAreaBean(data.productList));
        }

        if (null != data.piaojuLoanMoney) {  //定期理财
            list.add(new FixedFinancialAreaBean(data.piaojuLoanMoney));
        }

        if (data.cfloanmoneyCount != null && !TextUtils.isEmpty(data.cfloanmoneyCount)) {
            list.add(new ScatteredFinancialAreaBean(data.cfloanmoneyCount));
        }

        if (data.cfCreditorCount != null && !TextUtils.isEmpty(data.cfCreditorCount)) {
            list.add(new TransferAreaBean(data.cfCreditorCount));
        }

        result.beanList = list;
        return result;
    }
}
