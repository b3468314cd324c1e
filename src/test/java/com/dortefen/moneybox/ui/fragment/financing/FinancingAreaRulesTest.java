/*
 * Checks how FinancialRepository.toWrapperBean turns the financing data into an ordered list of
 * area beans, and how the scattered area shows its count badge. areas() parses JSON with Gson and
 * keeps only each bean's class, so assertions compare area types in order. The announce area comes
 * first even with no data; a scattered and then a transfer area follow only for non-empty counts.
 * The badge test builds ScatteredAreaView inside a bare Activity and binds beans to it directly.
 */
package com.dortefen.moneybox.ui.fragment.financing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.bean.AnnounceAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.ScatteredFinancialAreaBean;
import com.dortefen.moneybox.ui.baseimpl.bean.TransferAreaBean;
import com.dortefen.moneybox.ui.baseimpl.view.ScatteredAreaView;
import com.dortefen.moneybox.ui.fragment.financing.model.FinancialRepository;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Which areas the financing page shows for which data, and when a count badge shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingAreaRulesTest {

    private List<Class<?>> areas(String json) {
        List<Class<?>> classes = new ArrayList<>();
        // Gson leaves absent fields null, so "{}" yields a bean with nothing set.
        for (BaseBean bean : FinancialRepository.toWrapperBean(new Gson().fromJson(json, FinancialBean.class)).beanList) {
            classes.add(bean.getClass());
        }
        return classes;
    }

    @Test
    public void emptyListsAndBlankCountsAddNoArea() {
        List<Class<?>> onlyAnnounce = new ArrayList<>();
        onlyAnnounce.add(AnnounceAreaBean.class);
        assertEquals(onlyAnnounce, areas("{}"));
        // Empty lists and empty-string counts add no area, as missing fields do.
        assertEquals(onlyAnnounce, areas("{\"banners\":[],\"newsList\":[],\"productList\":[],"
                + "\"cfloanmoneyCount\":\"\",\"cfCreditorCount\":\"\"}"));
        // Non-empty counts add an area each, even "0": the scattered area and then the transfer
        // area after the announce area, three in all.
        List<Class<?>> counts = areas("{\"cfloanmoneyCount\":\"0\",\"cfCreditorCount\":\"2\"}");
        assertEquals(3, counts.size());
        assertEquals(ScatteredFinancialAreaBean.class, counts.get(1));
        assertEquals(TransferAreaBean.class, counts.get(2));
    }

    @Test
    public void aZeroCountHidesTheBadgeButKeepsItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScatteredAreaView area = new ScatteredAreaView();
        // The view must be created before onBindView, since binding sets the badge inside this
        // view.
        View view = area.onCreateView(activity, new FrameLayout(activity));
        View badge = view.findViewById(R.id.qiangui_financial_sanbiao);
        area.onBindView(new ScatteredFinancialAreaBean("7"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        area.onBindView(new ScatteredFinancialAreaBean("0"));
        // A zero count makes the badge INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
