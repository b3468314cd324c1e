/*
 * Shows the transfer entry with a count badge from the bound bean, and opens the creditor-loan
 * transfer page in a web view when the entry is tapped.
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
import com.dortefen.moneybox.ui.baseimpl.bean.TransferAreaBean;
import com.dortefen.moneybox.utils.Navigator;

/**
 * 转让功能区布局
 */
public class TransferAreaView extends BaseView<TransferAreaBean> implements View.OnClickListener {
    private LinearLayout mTransferLl;//转让入口
    private TextView mTransferNumTv;//转让数量
    private View mTransferView;
    private Context mContext;//上下文对象


    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        mTransferView = LayoutInflater.from(context).inflate(R.layout.item_transfer, viewGroup, false);
        mTransferLl = (LinearLayout) mTransferView.findViewById(R.id.qiangui_financial_ll_benefit_zone);
        mTransferNumTv = (TextView) mTransferView.findViewById(R.id.qiangui_financial_zhuanrang);
        // The entry layout is the only view given this listener, which is why onClick checks its
        // id alone.
        mTransferLl.setOnClickListener(this);
        return mTransferView;
    }

    @Override
    public void onBindView(TransferAreaBean dto) {
        // A null dto leaves the badge unchanged.
        if(dto != null) {
            String transferCount = dto.transferCount;
            // An empty count, or one that parses to 0, hides the badge; a non-integer count makes
            // parseInt throw NumberFormatException. INVISIBLE keeps the badge's space, so the
            // layout does not shift.
            if (!transferCount.isEmpty() && Integer.parseInt(transferCount) != 0) {
                mTransferNumTv.setText(transferCount);
                mTransferNumTv.setVisibility(View.VISIBLE);
            } else {
                mTransferNumTv.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiangui_financial_ll_benefit_zone:
                // Casts mContext to HomeActivity, so this area must be hosted by one.
                Navigator.openWebView((HomeActivity) mContext,  "https://invest.example/cfCreditorLoan/show?fromapp=1");
                break;
            default:
                break;
        }
    }


}
