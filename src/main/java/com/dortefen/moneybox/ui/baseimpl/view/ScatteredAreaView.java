/*
 * Shows the scattered-loan entry with a count badge from the bound bean, and opens the scattered
 * project list in a web view when the entry is tapped.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.ScatteredFinancialAreaBean;
import com.dortefen.moneybox.utils.Navigator;

/**
 * 散标功能区布局
 */
public class ScatteredAreaView extends BaseView<ScatteredFinancialAreaBean> implements View.OnClickListener {

    private LinearLayout scatteredLl;//散标投资
    private TextView mFinancialSanBiao;//散标数量
    private View mScatteredView;
    private Context mContext;//上下文对象


    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        mScatteredView = LayoutInflater.from(context).inflate(R.layout.item_scattered, viewGroup, false);
        scatteredLl = (LinearLayout) mScatteredView.findViewById(R.id.qiangui_financial_ll_scattered);
        mFinancialSanBiao = (TextView) mScatteredView.findViewById(R.id.qiangui_financial_sanbiao);
        // Only the entry layout gets this listener, so onClick handles just its id.
        scatteredLl.setOnClickListener(this);
        return mScatteredView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiangui_financial_ll_scattered://散标投资链接页面
                // mContext must be a HomeActivity for this cast.
                Navigator.openWebView((HomeActivity) mContext, "https://invest.example/project/list?fromapp=1");
                break;

            default:
                break;
        }

    }


    @Override
    public void onBindView(ScatteredFinancialAreaBean dto) {
        // A null dto leaves the badge as it was.
        if(dto != null) {
            String scatteredCount = dto.scatteredCount;
            // An empty count, or one that parses to 0, hides the badge; a count that is not an
            // integer makes parseInt throw NumberFormatException. INVISIBLE keeps the badge's
            // space, so the row does not shift.
            if (!scatteredCount.isEmpty() && Integer.parseInt(scatteredCount) != 0) {
                mFinancialSanBiao.setText(scatteredCount);
                mFinancialSanBiao.setVisibility(View.VISIBLE);
            } else {
                mFinancialSanBiao.setVisibility(View.INVISIBLE);
            }
        }
    }
}
