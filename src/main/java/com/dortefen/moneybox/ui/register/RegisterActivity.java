/*
 * Drives a phone-number registration screen through a presenter: the activity collects input and
 * shows loading and toasts, and the presenter calls back through the RegisterView methods. Every
 * edit to the three fields reruns presenter.checkInput, and setSubmitEnabled switches the submit
 * button's look and clickability. Requesting a code sends the phone with an empty picture code; if
 * showCaptcha is called, a dialog collects the picture code and VerifyCodeDialogListener resends
 * the request. Registering saves phone and password, because showRegisterSuccess logs in with them
 * before showLoginSuccess returns result 110 and finishes.
 */
package com.dortefen.moneybox.ui.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.register.presenter.RegisterPresenter;
import com.dortefen.moneybox.ui.register.presenter.RegisterPresenterImpl;
import com.dortefen.moneybox.ui.register.view.RegisterView;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends Activity implements RegisterView {

    @Bind(R.id.get_affirm_button)
    Button getAffirmButton;
    @Bind(R.id.dynamic_phone)
    AutoClearEditView dynamicPhone;
    @Bind(R.id.affirm_dynamic_phone)
    AutoClearEditView affirmDynamicPhone;
    @Bind(R.id.affirm_pwd_phone)
    AutoClearEditView affirmPwdPhone;
    @Bind(R.id.reg_dynamic_password_button)
    Button regDynamicPasswordButton;
    @Bind(R.id.qiangui_account_loading)
    RequestLoadingView qianguiAccountLoading;
    @Bind(R.id.left_title_iv)
    ImageView leftTitleIv;
    @Bind(R.id.center_title_tv)
    TextView centerTitleTv;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;

    // 保存手机号码和密码
    private String phone, password;
    /**
     * True while the picture-code dialog is open; showCaptcha then reuses picVerCodeImage instead
     * of building a new dialog, and CancelDialogListener or updateCountDown (when dialog is
     * non-null) sets it back to false.
     */
    boolean picVerCodeShown;
    RegisterPresenter presenter;
    /**
     * Assigned by VerifyCodeDialogListener with the dialog whose confirm button was pressed;
     * updateCountDown dismisses it whenever it is non-null.
     */
    DialogInterface dialog;

    /**
     * Image view inside the current captcha dialog, kept so showCaptcha can swap in a new bitmap
     * while that dialog is open.
     */
    private ImageView picVerCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        UiUtils.setStatusBarDarkIcon(this, true);
        ButterKnife.bind(this);
        // The presenter is created and attached after ButterKnife.bind, so any callback it makes
        // already finds the bound views.
        presenter = new RegisterPresenterImpl(this);
        presenter.attachView(this);
        centerTitleTv.setText(getString(R.string.register_text));
        rightTitleTv.setText(getString(R.string.login_text));
        // Starts disabled; only setSubmitEnabled, driven by presenter.checkInput, turns it
        // back on.
        regDynamicPasswordButton.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * One handler serves all four clickable views; the title icon and the right title text both
     * just finish the activity.
     */
    @OnClick({R.id.left_title_iv, R.id.right_title_tv, R.id.get_affirm_button, R.id.reg_dynamic_password_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_iv:
            case R.id.right_title_tv:
                finish();
                break;

            case R.id.get_affirm_button:
                phone = dynamicPhone.getText().toString();
                // Only exactly 11 characters pass, so a 10-character entry such as 0123456789
                // shows the toast and sends nothing; the characters themselves are not checked
                // here.
                if (phone.isEmpty() || phone.length() != 11) {
                    ToastUtils.showLongToast(RegisterActivity.this, "请输入正确手机号");
                    return;
                }
                // Made visible without showLoading, unlike the submit path below.
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                // The second argument is the picture code, empty on this first request;
                // VerifyCodeDialogListener repeats the call with the code typed into the dialog.
                presenter.getVerCode(phone, "");
                break;

            // Fields are sent as typed; the button is clickable only after setSubmitEnabled(true),
            // since onCreate turns clickability off after bind has set the listener.
            case R.id.reg_dynamic_password_button:
                phone = dynamicPhone.getText().toString();
                String affirmCode = affirmDynamicPhone.getText().toString();
                password = affirmPwdPhone.getText().toString();
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                qianguiAccountLoading.showLoading();
                presenter.register(phone, affirmCode, password);
                break;
        }
    }

    /**
     * Each of the three watchers calls this on every change, so checkInput always gets all three
     * current values, not just the one that changed.
     */
    @OnTextChanged({R.id.dynamic_phone, R.id.affirm_dynamic_phone, R.id.affirm_pwd_phone})
    public void onTextChanged() {
        String dynamicPhoneText = dynamicPhone.getText().toString();
        String affirmDynamicPhoneText = affirmDynamicPhone.getText().toString();
        String affirmPwdPhoneText = affirmPwdPhone.getText().toString();
        presenter.checkInput(dynamicPhoneText, affirmDynamicPhoneText, affirmPwdPhoneText);
    }

    @Override
    public void showRegisterSuccess() {
        // phone is also overwritten by the get-code button, so it holds the value read by
        // whichever of the two buttons was pressed last.
        presenter.login(phone, password);
    }

    @Override
    public void showVerCodeError(String message) {
        ToastUtils.showLongToast(RegisterActivity.this, message);
    }

    @Override
    public void updateCountDown(String text, boolean clickable) {
        // A non-null dialog means a picture code was submitted; closing it and clearing the flag
        // makes the next showCaptcha build a fresh dialog.
        if (dialog!=null){
            dialog.dismiss();
            picVerCodeShown = false;
        }
        // The presenter supplies both the label and whether the button can be tapped again.
        getAffirmButton.setClickable(clickable);
        getAffirmButton.setText(text);
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtils.showLongToast(RegisterActivity.this, message);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // 根据验证结果，改变按钮的可用状态
        if (enabled) {
            // Both branches pass enabled straight through; only the background drawable differs
            // between them.
            regDynamicPasswordButton.setBackgroundResource(R.drawable.wb_login_btn_xml);
            regDynamicPasswordButton.setClickable(enabled);
        } else {
            regDynamicPasswordButton.setBackgroundResource(R.drawable.wb_unlogin_btn_xml);
            regDynamicPasswordButton.setClickable(enabled);
        }
    }

    @Override
    public void hideLoading() {
        qianguiAccountLoading.hideAll();
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        qianguiAccountLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showLongToast(RegisterActivity.this, message);
    }

    @Override
    public void showCaptcha(Bitmap picVerCodeBitmap) {
        // Reuses the open dialog only when both the flag and the image view are set; otherwise a
        // new dialog is built and picVerCodeImage is replaced by its image view.
        if (picVerCodeShown && picVerCodeImage != null) {
            picVerCodeImage.setImageBitmap(picVerCodeBitmap);
        } else {
            AnimatedDialog.Builder builder = new AnimatedDialog.Builder(this);
            builder.setTitle("请输入图片验证码");

            // 创建自定义视图用于内容区域
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_pic_ver_code, null);
            builder.setCustomView(contentView);

            // 配置控件
            AutoClearEditView et = (AutoClearEditView) contentView.findViewById(R.id.pic_ver_code_et);
            // Stored so later showCaptcha calls, including refreshes started by tapping the image,
            // land in this dialog's image.
            picVerCodeImage = (ImageView) contentView.findViewById(R.id.pic_ver_code_iv);
            picVerCodeImage.setImageBitmap(picVerCodeBitmap);
            picVerCodeImage.setOnClickListener(new PicVerCodeClickListener(this));

            // 设置按钮颜色
            builder.setButtonTextColor(getResources().getColor(R.color.colors_qiangui_60));
            // The labels are swapped against the button roles: the positive button shows the
            // cancel text and runs CancelDialogListener, while the negative one shows the OK text
            // and submits through VerifyCodeDialogListener.
            builder.setPositiveButton(getString(R.string.cancel), new CancelDialogListener(this))
                    .setNegativeButton(getString(R.string.ok_btn), new VerifyCodeDialogListener(this, et))
                    .createAndShow();
        }
        // Set on both paths, so any later bitmap goes into the existing dialog until it is
        // cancelled or updateCountDown dismisses it.
        picVerCodeShown = true;
    }
    @Override
    public void showLoginSuccess() {
        ToastUtils.showLongToast(RegisterActivity.this, "注册成功");
        Log.e("Register","说明登录成功了");
        Intent intent = new Intent();
        // The caller receives result code 110 with an empty Intent before the screen closes.
        RegisterActivity.this.setResult(110,intent);
        finish();
    }

    @Override
    public void showInputError() {
        // Shows the same toast text as showLoginSuccess but sets no result, so the caller gets the
        // default RESULT_CANCELED.
        ToastUtils.showLongToast(RegisterActivity.this, "注册成功");
        finish();
    }

}
