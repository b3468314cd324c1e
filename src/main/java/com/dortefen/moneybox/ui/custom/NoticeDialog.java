/*
 * Base for a notice popup: constructing it creates and shows an AlertDialog at once, replaces the
 * window content with a custom layout and wires the close, cancel and OK views. Subclasses supply
 * callService, which the OK button triggers; close and cancel only dismiss. Title and message are
 * set after construction, onto a dialog that is already on screen.
 */
package com.dortefen.moneybox.ui.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;

public abstract class NoticeDialog {
    LinearLayout buttonLayout;

    TextView mNoticeTitleTv;
    TextView mNoticeMessageTv;

    LinearLayout clickBtnll;
    TextView cancleTv;
    TextView okTv;

    ImageView mCloseIv;

    Context context;

    AlertDialog ad;

    public NoticeDialog(Context context) {
        this.context = context;

        ad = new AlertDialog.Builder(context).create();
        // Showing first lets the custom layout replace the content the dialog installs when it is
        // created; every view lookup below depends on that layout being in place.
        ad.show();
        Window window = ad.getWindow();
        // 设置布局的xml文件
        window.setContentView(R.layout.layout_dialog_notice);

        mNoticeTitleTv = (TextView) window.findViewById(R.id.notice_title_tv);
        mNoticeMessageTv = (TextView) window.findViewById(R.id.notice_message_tv);

        clickBtnll = (LinearLayout) window.findViewById(R.id.click_btn_ll);
        cancleTv = (TextView) window.findViewById(R.id.cancle_tv);
        okTv = (TextView) window.findViewById(R.id.ok_tv);

        mCloseIv = (ImageView) window.findViewById(R.id.close_iv);
        mCloseIv.setOnClickListener(new NoticeDialogCloseListener(this));

        cancleTv.setOnClickListener(new NoticeDialogCancelListener(this));
        okTv.setOnClickListener(new NoticeDialogOkListener(this));
    }

    public void setTitle(String title) {
        mNoticeTitleTv.setText(title);
    }

    public void setMessage(String message) {
        mNoticeMessageTv.setText(message);
    }

    public void dismiss() {
        ad.dismiss();
    }


    /**
     * Swaps the close icon for the cancel/OK row, which is how the user reaches callService
     * through OK.
     */
    public void showBtn() {
        mCloseIv.setVisibility(View.GONE);
        clickBtnll.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when OK is tapped; the dialog is not dismissed automatically, so implementations call
     * dismiss themselves if it should close.
     */
    public abstract void callService();


}
