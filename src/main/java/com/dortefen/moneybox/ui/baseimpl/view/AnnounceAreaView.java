/*
 * Builds the announcement area: two tappable rows, each opening its own fixed help page in the
 * app's web view. onCreateView inflates the layout, wires both rows to this listener and keeps the
 * context for later clicks. Binding changes nothing, since the rows show no bean data.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.AnnounceAreaBean;
import com.dortefen.moneybox.utils.Navigator;

public class AnnounceAreaView extends BaseView<AnnounceAreaBean> implements View.OnClickListener{
    private LinearLayout mQianGuiFinancialFlAbout58;
    private LinearLayout mQianGuiFinancialFlPlanSecurity;
    /**
     * Kept from onCreateView for navigation; onClick casts it to Activity, so the view must be
     * created with an Activity context.
     */
    private Context mContext;
    private View announceView;
    @Override
    public View onCreateView(Context mContext,ViewGroup rootView) {
        this.mContext=mContext;
        // With attachToRoot false, rootView only supplies layout params, and the returned view is
        // not yet added to any parent.
        announceView=LayoutInflater.from(mContext).inflate(R.layout.item_announce,rootView, false);
        mQianGuiFinancialFlAbout58=(LinearLayout)announceView.findViewById(R.id.qiangui_financial_fl_about58);
        mQianGuiFinancialFlAbout58.setOnClickListener(this);
        mQianGuiFinancialFlPlanSecurity=(LinearLayout)announceView.findViewById(R.id.qiangui_financial_fl_plan_security);
        mQianGuiFinancialFlPlanSecurity.setOnClickListener(this);
        return announceView;
    }

    @Override
    public void onBindView(AnnounceAreaBean model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qiangui_financial_fl_about58:
                //设置点击行为
                Navigator.openWebView((Activity)mContext,"https://finance.example/help/activ150507?fromapp=1");
                break;
            case R.id.qiangui_financial_fl_plan_security:
                Navigator.openWebView((Activity)mContext,"https://finance.example/help/security-mode?fromapp=1");
                break;
            default:break;
        }
    }
}
