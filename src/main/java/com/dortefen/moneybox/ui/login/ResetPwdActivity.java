/*
 * Runs the password-reset screen, where the user enters a phone, an SMS code and a new password,
 * requests the code and submits all three. A presenter created in onCreate checks the input and
 * reports back through the ResetPwdView callbacks. Each edit of any of the three fields goes to
 * checkInput, and setSubmitEnabled switches the reset button on or off. showCaptcha shows a
 * picture-code dialog, which picCodeShowing and picCodeView track until ResetPwdCancelListener or
 * showCountdown clears it. A successful reset finishes with result 107.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.login.presenter.ResetPwdPresenter;
import com.dortefen.moneybox.ui.login.presenter.ResetPwdPresenterImpl;
import com.dortefen.moneybox.ui.login.view.ResetPwdView;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

public class ResetPwdActivity extends BaseActivity implements ResetPwdView {

    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    ResetPwdPresenter presenter;
    @Bind(R.id.left_title_iv)
    ImageView leftTitleIv;
    @Bind(R.id.center_title_tv)
    TextView centerTitleTv;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;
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
    /**
     * Package-visible so ResetPwdCancelListener can reset it; showCaptcha reads it to refresh an
     * open dialog rather than build another.
     */
    boolean picCodeShowing;
    /**
     * Image view of the most recently built picture-code dialog, reused by showCaptcha when only
     * the bitmap changes.
     */
    private ImageView picCodeView;
    /**
     * Package-visible; when it is not null, showCountdown dismisses it and clears picCodeShowing.
     */
    DialogInterface dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        UiUtils.setStatusBarDarkIcon(this,true);
        ButterKnife.bind(this);
        presenter = new ResetPwdPresenterImpl(this);
        presenter.attachView(this);
        centerTitleTv.setText(R.string.reset_passsword_text);
        rightTitleTv.setVisibility(View.GONE);
        // This must stay after ButterKnife.bind, whose click listener made the button clickable;
        // the button takes taps again only after setSubmitEnabled(true).
        regDynamicPasswordButton.setClickable(false);
    }

    @OnClick({R.id.get_affirm_button, R.id.reg_dynamic_password_button, R.id.left_title_iv})
    public void onClick(View view) {
        // Declared once for the two branches that read the input fields.
        String phone, code;
        switch (view.getId()) {
            case R.id.left_title_iv:
                finish();
                break;
            case R.id.get_affirm_button:
                phone = dynamicPhone.getText().toString();
                // Only exactly 11 characters pass. A shorter or longer entry shows the toast and
                // returns before any loading view or request.
                if (phone.isEmpty() || phone.length() != 11) {
                    ToastUtils.showLongToast(this, "请输入正确手机号");
                    return;
                }
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                qianguiAccountLoading.showLoading();
                presenter.requestSmsCode(phone, "");
                break;
            // There is no length check here; the path is reached only after setSubmitEnabled(true)
            // made the button clickable. The loading view becomes visible before resetPassword,
            // and hideLoading hides it again.
            case R.id.reg_dynamic_password_button:
                phone = dynamicPhone.getText().toString();
                code = affirmDynamicPhone.getText().toString();
                String pwd = affirmPwdPhone.getText().toString();
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                presenter.resetPassword(phone, code, pwd);
                break;
            default:
        }
    }

    /**
     * Bound to all three fields, so an edit in any of them re-reads all three and sends them to
     * checkInput.
     */
    @OnTextChanged({R.id.dynamic_phone, R.id.affirm_dynamic_phone, R.id.affirm_pwd_phone})
    public void onTextChanged() {
        String phone = dynamicPhone.getText().toString();
        String code = affirmDynamicPhone.getText().toString();
        String pwd = affirmPwdPhone.getText().toString();
        presenter.checkInput(phone, code, pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(this, msg);
    }

    @Override
    public void showCountdown(String text, boolean canReq) {
        // Closes a recorded captcha dialog and clears picCodeShowing, so the next showCaptcha
        // starts a new dialog; canReq and text then set up the get-code button.
        if (null != dialog) {
            dialog.dismiss();
            picCodeShowing = false;
        }
        getAffirmButton.setClickable(canReq);
        getAffirmButton.setText(text);
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        // Background and clickability are switched together in both branches.
        if (isEnable) {
            regDynamicPasswordButton.setBackgroundResource(R.drawable.wb_login_btn_xml);
            regDynamicPasswordButton.setClickable(isEnable);
        } else {
            regDynamicPasswordButton.setBackgroundResource(R.drawable.wb_unlogin_btn_xml);
            regDynamicPasswordButton.setClickable(isEnable);
        }
    }

    /**
     * Hides the loading view; the presenter calls it when a request ends.
     */
    @Override
    public void hideLoading() {
        qianguiAccountLoading.hideAll();
        qianguiAccountLoading.setVisibility(View.GONE);
    }

    @Override
    public void showResetSuccess() {
        ToastUtils.showLongToast(this, "修改成功");
        // 107 is passed as the result code, and the Intent carries no extras.
        setResult(107, new Intent());
        finish();
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        // With a dialog marked open and an image view present, only the bitmap is replaced;
        // otherwise a new dialog is inflated and shown.
        if (picCodeShowing && picCodeView != null) {
            picCodeView.setImageBitmap(bitmap);
        } else {
            AnimatedDialog.Builder builder = new AnimatedDialog.Builder(this);
            builder.setTitle("请输入图片验证码");
            View view = LayoutInflater.from(this).inflate(R.layout.item_pic_ver_code, null);
            builder.setCustomView(view);
            final AutoClearEditView picVerET = (AutoClearEditView) view.findViewById(R.id.pic_ver_code_et);
            picCodeView = (ImageView) view.findViewById(R.id.pic_ver_code_iv);
            picCodeView.setImageBitmap(bitmap);
            picCodeView.setOnClickListener(new ResetPwdFetchCodeListener(this));
            builder.setButtonTextColor(this.getResources().getColor(R.color.colors_qiangui_60));
            // The button labeled cancel closes the dialog through ResetPwdCancelListener, and the
            // one labeled ok goes to ResetPwdCaptchaDialogListener together with the code field.
            builder.setPositiveButton(getString(R.string.cancel), new ResetPwdCancelListener(this))
                    .setNegativeButton(getString(R.string.ok_btn), new ResetPwdCaptchaDialogListener(this, picVerET))
                    .createAndShow();
        }
        // Set in both branches, so it stays true until ResetPwdCancelListener or showCountdown
        // clears it.
        picCodeShowing = true;
    }

}
