/*
 * Renders the fixed-term product card from the bean's bill: buy count, name, rate, term and unit,
 * a buy button styled by remainState, a description, a row of icon tags and two link targets.
 * onCreateView inflates the layout and looks up every child later updated, so it must run before
 * onBindView. Tapping the card opens accessUrl and tapping "more" opens listUrl, both stored at
 * bind time, in the web view.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.text.Html;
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
import com.dortefen.moneybox.ui.baseimpl.bean.FixedFinancialAreaBean;
import com.dortefen.moneybox.ui.custom.IconTextView;
import com.dortefen.moneybox.utils.Navigator;

import java.util.List;

public class FixedFinancialAreaView extends BaseView<FixedFinancialAreaBean> implements View.OnClickListener{
    /**
     * Used for strings, resources and new tag views; onClick casts it to HomeActivity, so the view
     * must be built with that activity.
     */
    private Context mContext;
    private TextView mOrderCountTv;
    private TextView mProductTv;
    private TextView mYearRateTV;
    private TextView mDueTimeTv;
    private TextView mInterestWayShowTv;
    private TextView mSnapupDes;
    private FrameLayout mSnapup;
    private LinearLayout mFixedDes;
    private LinearLayout mFixedFinancial;
    private TextView mMoreTv;
    private View mFixedFinancialView;
    public FixedFinancialAreaView(){
    }
    /**
     * Both stay null until onBindView copies them from the bill; clicks use whatever the last bind
     * stored.
     */
    private String accessUrl;
    private String listUrl;
    @Override
    public View onCreateView(Context mContext,ViewGroup rootView) {
        this.mContext=mContext;
        mFixedFinancialView=LayoutInflater.from(mContext).inflate(R.layout.item_fixed_financial,rootView, false);
        mOrderCountTv =(TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_count);
        mProductTv  =(TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_product_name);
        mYearRateTV=(TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_earnings);
        mDueTimeTv=(TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_deadline);
        mInterestWayShowTv = (TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_deadline_unit);
        mSnapupDes = (TextView) mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_fixed_snapup_des);
        mSnapup = (FrameLayout) mFixedFinancialView.findViewById(R.id.qiangui_financial_fl_fixed_snapup);
        mFixedDes = (LinearLayout) mFixedFinancialView.findViewById(R.id.qiangui_financial_ll_fixed_des);
        mFixedFinancial = (LinearLayout)mFixedFinancialView.findViewById(R.id.qiangui_financial_ll_fixed);
        mMoreTv = (TextView)mFixedFinancialView.findViewById(R.id.qiangui_financial_tv_more);
        mFixedFinancial.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);
        return mFixedFinancialView;
    }

    @Override
    public void onBindView(FixedFinancialAreaBean model) {
        // A null model leaves every field unchanged; a non-null model must carry a bill.
        if(model!=null) {
            // format_buy_count receives investCount, and the result goes through Html.fromHtml, so
            // markup in the string resource is rendered.
            mOrderCountTv.setText(Html.fromHtml(mContext.getString(R.string.format_buy_count,model.bill.investCount)));
            mProductTv.setText(model.bill.loan_money_name);
            mYearRateTV.setText(model.bill.loan_rate);
            mDueTimeTv.setText(model.bill.due_time);
            mInterestWayShowTv.setText(model.bill.unit);
            // remainState must parse as a float, or parseFloat throws. Exactly 100 switches the
            // button to its sold-out styling, any other value back to the buy button.
            if(Float.parseFloat(model.bill.remainState)==100.0F){
                // The colour has zero alpha, so the frame background becomes fully transparent.
                mSnapup.setBackgroundColor(Color.parseColor("#00ffffff"));
                // The first child of the snap-up frame is taken to be its label TextView, and the
                // cast needs it to be one.
                TextView textView = (TextView) mSnapup.getChildAt(0);
                textView.setText("\u62a2\u5149\u4e86");
                textView.setTextColor(mContext.getResources().getColor(R.color.colors_qiangui_orange));
                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX;
                // passing it in sp would scale it again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.qiangui_java_text_size_44px));
            }else{
                // Back to the layout's buy button, for a product bound after a sold-out one.
                mSnapup.setBackgroundColor(mContext.getResources().getColor(R.color.login_bg_orange));
                TextView textView = (TextView) mSnapup.getChildAt(0);
                textView.setText(R.string.buy);
                textView.setTextColor(mContext.getResources().getColor(R.color.colors_qiangui_white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.qiangui_java_text_size_34px));
            }

            mSnapupDes.setText(model.bill.desc);
            List<FinancialBean.DesTag> tagList=model.bill.tagList;
            // Tags are cleared and rebuilt on each bind, one IconTextView per DesTag in list
            // order; an empty list leaves the row empty.
            mFixedDes.removeAllViews();
            for(FinancialBean.DesTag tag:tagList){
                IconTextView iconTextView=new IconTextView(mContext,tag.img,tag.text);
                mFixedDes.addView(iconTextView);
            }
            accessUrl = model.bill.url;
            listUrl = model.bill.listUrl;
        }

    }

    @Override
    public void onClick(View v) {
        // Each clickable view opens its own URL from the last bind, and any other id does nothing.
        switch (v.getId()){
            case R.id.qiangui_financial_ll_fixed:
                Navigator.openWebView((HomeActivity)mContext, accessUrl);
                break;
            case R.id.qiangui_financial_tv_more:
                Navigator.openWebView((HomeActivity)mContext, listUrl);
                break;
            default:break;
        }
    }
}
