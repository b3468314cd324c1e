/*
 * Fills the regular-product area with one inflated row per product from the bound bean. Each row
 * shows the product's name, order count, rate, term and interest method. Tapping a row opens the
 * product's web page, and a label shows its remaining share based on remainingInvestmentRate. All
 * rows are rebuilt on every bind.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.RegularFinancialAreaBean;
import com.dortefen.moneybox.utils.Navigator;

/**
 * 定期理财功能区布局
 */
public class RegularFinancialAreaView extends BaseView<RegularFinancialAreaBean> {

    Context mContext;//上下文对象
    private View mRegularFinancialView;//定期理财布局
    private LinearLayout mRegularLL;//定期理财大容器

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        mRegularFinancialView = LayoutInflater.from(context).inflate(R.layout.item_regular_financial, viewGroup, false);
        mRegularLL = (LinearLayout) mRegularFinancialView.findViewById(R.id.qiangui_financial_ll_regular_container);
        return mRegularFinancialView;
    }

    @Override
    public void onBindView(RegularFinancialAreaBean dto) {
        if(dto != null) {
            // Clears rows from the previous bind so products are not listed twice; an empty
            // productList leaves the container empty, and a null dto leaves the old rows in place.
            mRegularLL.removeAllViews();
            for (FinancialBean.ProductBean product : dto.productList) {
                if (null != mContext) {
                    // With a null parent the row's root layout attributes are dropped, and addView
                    // gives it the container's default layout params.
                    View mView = View.inflate(mContext, R.layout.qiangui_item_financing_regular, null);
                    setProduct(mView, product);
                    mRegularLL.addView(mView);
                }
            }
        }
    }

    private void setProduct(View mView, final FinancialBean.ProductBean product){
        TextView tv_product_name = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_product_name);
        TextView tv_regular_count = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_count);
        TextView tv_regular_earnings = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_earnings);
        TextView tv_regular_deadline = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_deadline);
        TextView tv_interest = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_deadline_unit);
        TextView tv_total = (TextView) mView.findViewById(R.id.qiangui_financial_tv_regular_snapup_des);
        FrameLayout mFrameLayout = (FrameLayout) mView.findViewById(R.id.qiangui_financial_fl_regular_snapup);
        LinearLayout mLLRoduct = (LinearLayout) mView.findViewById(R.id.qiangui_financial_ll_roduct_container);

        tv_product_name.setText(product.productName);
        tv_regular_count.setText(product.orderCount);
        tv_regular_earnings.setText(product.yearRateShow + "");
        tv_regular_deadline.setText(product.dueTime);
        tv_interest.setText(product.interestWayShow);
        //商品列表
        mLLRoduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product's accessUrl is appended to the fixed site base; mContext must be a
                // HomeActivity or the cast throws ClassCastException.
                Navigator.openWebView((HomeActivity) mContext, "https://invest.example" + product.accessUrl);
            }
        });

        // A rate at or below 0 marks the product sold out: the button frame turns fully
        // transparent, and its first child, which must be a TextView, reads "sold out" in orange.
        if (product.remainingInvestmentRate <= 0) {
            mFrameLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            TextView mBtn = (TextView) mFrameLayout.getChildAt(0);
            mBtn.setText("抢光了");
            mBtn.setTextColor(mContext.getResources().getColor(R.color.colors_qiangui_orange));
            // getDimension returns pixels, so the size is set in pixels.
            mBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.qiangui_java_text_size_44px));
        }

        // Share label bands: 0.5 and up reads ample, 0.3 up to 0.5 reads tight, and above 0 up to
        // 0.3 reads nearly sold out; for example, 0.4 gives tight. At 0 or below, the layout's own
        // text stays.
        if (product.remainingInvestmentRate >= 0.5) {
            tv_total.setText("剩余份额充足");
        } else if (product.remainingInvestmentRate >= 0.3) {
            tv_total.setText("剩余份额紧张");
        } else if (product.remainingInvestmentRate > 0) {
            tv_total.setText("即将售罄");
        }
    }
}
