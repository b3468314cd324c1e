/*
 * Renders the newcomer product card from the bean's newbieProduct: order count, name, yearly rate,
 * term and unit, plus the path opened when the card is tapped. onCreateView inflates the layout,
 * caches the text views and makes the container clickable. onBindView fills them, and onClick
 * opens the stored path under a fixed site address in the web view.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.NewbieAreaBean;
import com.dortefen.moneybox.utils.Navigator;

public class NewBieAreaView extends BaseView<NewbieAreaBean> implements View.OnClickListener{
    private Context mContext;
    private TextView mOrderCountTv;
    private TextView mProductTv;
    private TextView mYearRateTV;
    private TextView mDueTimeTv;
    private TextView mInterestWayShowTv;
    private LinearLayout mNewBieLl;
    private View mNewBieView;
    public NewBieAreaView(){
    }
    private String accessUrl;
    @Override
    public View onCreateView(Context mContext,ViewGroup rootView) {
        this.mContext=mContext;
        mNewBieView= LayoutInflater.from(mContext).inflate(R.layout.item_newbie,rootView, false);
        mNewBieLl=(LinearLayout) mNewBieView.findViewById(R.id.qiangui_financial_ll_new_product_container);
        mProductTv  =(TextView)mNewBieView.findViewById(R.id.qiangui_financial_tv_new_product_name);
        mOrderCountTv=(TextView)mNewBieView.findViewById(R.id.qiangui_financial_tv_novice_count);
        mYearRateTV=(TextView)mNewBieView.findViewById(R.id.qiangui_financial_tv_novice_earnings);
        mDueTimeTv=(TextView)mNewBieView.findViewById(R.id.qiangui_financial_tv_novice_deadline);
        mInterestWayShowTv=(TextView)mNewBieView.findViewById(R.id.qiangui_financial_tv_novice_deadline_unit);
        mNewBieLl.setOnClickListener(this);
        return mNewBieView;
    }
    @Override
    public void onBindView(NewbieAreaBean model) {
        if(model!=null) {
            // Same format_buy_count resource as the fixed card, here fed orderCount and rendered
            // through Html.fromHtml.
            mOrderCountTv.setText(Html.fromHtml(mContext.getString(R.string.format_buy_count,model.newbieProduct.orderCount)));
            mProductTv.setText(model.newbieProduct.productName);
            // Appending + "" turns yearRateShow into a String, so setText shows the value itself;
            // a bare int would be read as a resource id.
            mYearRateTV.setText(model.newbieProduct.yearRateShow+"");
            mDueTimeTv.setText(model.newbieProduct.dueTime);
            mInterestWayShowTv.setText(model.newbieProduct.interestWayShow);
            // accessUrl is a path that onClick appends to the site address; it stays null until
            // the first bind.
            accessUrl = model.newbieProduct.accessUrl;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qiangui_financial_ll_new_product_container:
                // Requires the context passed to onCreateView to be a HomeActivity for this cast.
                Navigator.openWebView((HomeActivity)mContext, "https://finance.example" + accessUrl);
                break;
            default:break;
        }
    }
}
