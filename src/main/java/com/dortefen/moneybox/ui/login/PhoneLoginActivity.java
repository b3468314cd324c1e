/*
 * Runs the phone-number login screen, where the user enters a phone and an SMS code, asks for the
 * code and then submits both. A presenter created in onCreate checks the input and drives the
 * screen through the PhoneLoginView callbacks. Each edit of either field goes to checkInput, and
 * setSubmitEnabled switches the login button on or off. showCaptcha opens a picture-code dialog or
 * refreshes the one on screen. picCodeShowing, picCodeView and dialog track that dialog until
 * cancel or showCountdown closes it. A successful login saves the phone and finishes with result
 * 116.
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
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.login.presenter.PhoneLoginPresenter;
import com.dortefen.moneybox.ui.login.presenter.PhoneLoginPresenterImpl;
import com.dortefen.moneybox.ui.login.view.PhoneLoginView;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

public class PhoneLoginActivity extends BaseActivity implements PhoneLoginView {
    @Bind(R.id.get_affirm_button)
    Button getAffirmButton;
    @Bind(R.id.dynamic_phone)
    AutoClearEditView dynamicPhone;
    @Bind(R.id.affirm_dynamic_phone)
    AutoClearEditView affirmDynamicPhone;
    @Bind(R.id.phone_login_btn)
    Button phoneLoginBtn;
    @Bind(R.id.left_title_iv)
    ImageView leftTitleIv;
    @Bind(R.id.center_title_tv)
    TextView centerTitleTv;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;
    @Bind(R.id.qiangui_account_loading)
    RequestLoadingView qianguiAccountLoading;
    /**
     * Package-visible so dialog listeners in this package can clear it; showCaptcha reads it to
     * choose between refreshing the open dialog and building a new one.
     */
    boolean picCodeShowing;
    /**
     * Image view inside the most recently built picture-code dialog, kept so a later bitmap can
     * replace the image without a new dialog.
     */
    private ImageView picCodeView;
    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    PhoneLoginPresenter presenter;
    /**
     * Set from a captcha dialog's button listener; showCountdown dismisses it once a new SMS
     * state arrives.
     */
    DialogInterface dialog;
    /**
     * Captured when a code is requested and again at login, and saved on success, so it is the
     * number that logged in.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        // Binding must come before the setClickable(false) call below, because the click listeners
        // set during bind make their views clickable again.
        ButterKnife.bind(this);
        UiUtils.setStatusBarDarkIcon(this, true);
        centerTitleTv.setText(getString(R.string.login_text));
        presenter = new PhoneLoginPresenterImpl(this);
        presenter.attachView(this);
        // The login button stays inert until the presenter reports valid input through
        // setSubmitEnabled.
        phoneLoginBtn.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showPhone(String phone) {
        // Writes the cached phone into the phone field, overwriting the typed number; the
        // empty-string prefix turns a null phone into the text "null".
        dynamicPhone.setText("" + phone);
    }

    @OnClick({R.id.get_affirm_button, R.id.left_title_iv, R.id.phone_login_btn})
    public void onClick(View view) {
        // Only the three ids named in @OnClick arrive here; any other id falls through to default
        // and nothing happens.
        switch (view.getId()) {
            case R.id.left_title_iv:
                finish();
                break;
            case R.id.get_affirm_button:
                phoneNumber = dynamicPhone.getText().toString();
                // Only an entry of exactly 11 characters passes. A 10-character entry shows the
                // toast, returns early, sends no request and leaves the loading view hidden.
                if (phoneNumber.isEmpty() || phoneNumber.length() != 11) {
                    ToastUtils.showLongToast(this, "请输入正确手机号");
                    return;
                }
                // The loading view is shown before the request goes out; dismissLoading hides it
                // again.
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                qianguiAccountLoading.showLoading();
                presenter.requestSmsCode(phoneNumber, "");
                break;
            // There is no length check on this path; the button takes clicks only after
            // setSubmitEnabled(true).
            case R.id.phone_login_btn:
                phoneNumber = dynamicPhone.getText().toString();
                String code = affirmDynamicPhone.getText().toString();
                // The phone is read again here, so the number saved on success is the one sent.
                presenter.loginWithSms(phoneNumber,code);
                break;
            default:
                break;
        }
    }

    /**
     * Uses its argument as the activity result code with an empty Intent, then closes the screen.
     */
    private void finishWithResult(int requestCode) {
        setResult(requestCode, new Intent());
        finish();
    }

    /**
     * Bound to both input fields, so any edit of either one, including the setText in showPhone,
     * re-reads both fields and sends them to checkInput.
     */
    @OnTextChanged({R.id.dynamic_phone, R.id.affirm_dynamic_phone})
    public void onTextChanged() {
        String phone = dynamicPhone.getText().toString();
        String affirmCode = affirmDynamicPhone.getText().toString();
        presenter.checkInput(phone, affirmCode);
    }

    @Override
    public void showWarning(String tip) {
        ToastUtils.showLongToast(this, tip);
    }

    /**
     * Background and clickability change together in both branches, so the button's look matches
     * whether it accepts taps.
     */
    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            phoneLoginBtn.setBackgroundResource(R.drawable.wb_login_btn_xml);
            phoneLoginBtn.setClickable(isEnabled);
        } else {
            phoneLoginBtn.setBackgroundResource(R.drawable.wb_unlogin_btn_xml);
            phoneLoginBtn.setClickable(isEnabled);
        }
    }

    @Override
    public void showCountdown(String text, boolean canReq) {
        // A recorded captcha dialog is closed and picCodeShowing is cleared, so the next
        // showCaptcha builds a fresh dialog.
        if (null != dialog) {
            dialog.dismiss();
            picCodeShowing = false;
        }
        // canReq decides whether the get-code button takes taps; text is shown as given, for
        // example a countdown label.
        getAffirmButton.setClickable(canReq);
        getAffirmButton.setText(text);
    }

    @Override
    public void showLoginSuccess() {
        // Saves the phone, returns 116 and closes the screen.
        AccountManager.getInstance(PhoneLoginActivity.this).setPhone(phoneNumber);
        finishWithResult(116);
        ToastUtils.showLongToast(this,"登录成功");
    }

    @Override
    public void showInfo(String msg) {
        ToastUtils.showLongToast(this, msg);
    }

    /**
     * Stops the loading animation, then removes the view from layout with GONE.
     */
    @Override
    public void dismissLoading() {
        qianguiAccountLoading.hideAll();
        qianguiAccountLoading.setVisibility(View.GONE);
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        // When a dialog is marked open and its image view exists, only the bitmap is swapped;
        // otherwise a new dialog is built and shown.
        if (picCodeShowing && picCodeView != null) {
            picCodeView.setImageBitmap(bitmap);
        } else {
            AnimatedDialog.Builder builder = new AnimatedDialog.Builder(this);
            builder.setTitle("请输入图片验证码");
            // Inflated without a parent; this custom view holds the picture-code field and its
            // image.
            View view = LayoutInflater.from(this).inflate(R.layout.item_pic_ver_code, null);
            builder.setCustomView(view);
            final AutoClearEditView picVerET = (AutoClearEditView) view.findViewById(R.id.pic_ver_code_et);
            picCodeView = (ImageView) view.findViewById(R.id.pic_ver_code_iv);
            picCodeView.setImageBitmap(bitmap);
            // Tapping the picture hands the request to PhoneLoginFetchCodeListener with this
            // activity.
            picCodeView.setOnClickListener(new PhoneLoginFetchCodeListener(this));
            builder.setButtonTextColor(this.getResources().getColor(R.color.colors_qiangui_60));
            // The button labeled cancel gets the dismiss listener, and the one labeled ok gets the
            // captcha listener, which is handed the picture-code field picVerET.
            builder.setPositiveButton(getString(R.string.cancel), new PhoneLoginDismissDialogListener(this))
                    .setNegativeButton(getString(R.string.ok_btn), new PhoneLoginCaptchaDialogListener(this, picVerET))
                    .createAndShow();
        }
        // Set in both branches, so it stays true until cancel or showCountdown clears it.
        picCodeShowing = true;
    }
}
