/*
 * Password login screen that works through LoginPresenter. Creating it wipes any saved token and
 * cookies, binds the views and keeps the submit button unclickable until the presenter enables it.
 * Text changes go to checkInput, and the login button calls presenter.login and shows a loading
 * overlay. The presenter answers through the LoginView callbacks, for example with a success, an
 * error or a picture captcha shown in a dialog. Every exit sets a result code, and an optional
 * params map from the launching intent can add a path extra to the result.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.login.presenter.LoginPresenter;
import com.dortefen.moneybox.ui.login.presenter.LoginPresenterImpl;
import com.dortefen.moneybox.ui.login.view.LoginView;
import com.dortefen.moneybox.ui.register.RegisterActivity;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.qiangui_account_loading)
    RequestLoadingView qianguiAccountLoading;
    @Bind(R.id.login_username)
    AutoClearEditView loginUsername;
    @Bind(R.id.login_password)
    AutoClearEditView loginPassword;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.login_login_button)
    Button loginLoginButton;
    @Bind(R.id.left_title_iv)
    ImageView leftTitleIv;
    @Bind(R.id.center_title_tv)
    TextView centerTitleTv;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;
    @Bind(R.id.dynamic_login)
    TextView dynamicLogin;

    LoginPresenter presenter;
    /**
     * Refreshed from the fields on every text change and again when login is tapped.
     */
    String username, password;
    private ImageView picVerCodeIv;
    DialogInterface dialog;
    /**
     * Set once a captcha dialog has been built, so later captchas only swap the image; reset to
     * false when success or error dismisses the dialog.
     */
    boolean picVerCodeShown;
    /**
     * Comes from the "params" intent extra, and is null when absent. Its own "params" entry holds
     * a string that begins with "path=".
     */
    private Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        UiUtils.setStatusBarDarkIcon(this, true);
        centerTitleTv.setText(getString(R.string.login_text));
        rightTitleTv.setText(getString(R.string.register_text));
        // Stays unclickable until the presenter calls setSubmitEnabled(true) after checkInput.
        loginLoginButton.setClickable(false);
        presenter = new LoginPresenterImpl(this);
        presenter.attachView(this);
        // The previous session token and cookies are cleared on each creation, before any login
        // attempt.
        AccountManager.getInstance(this).clearToken();
        CookieHelper.getInstance().clearCookies(this);
        params = (Map<String, String>) getIntent().getSerializableExtra("params");
    }


    @OnClick({R.id.left_title_iv, R.id.login_login_button,
            R.id.right_title_tv, R.id.dynamic_login,
            R.id.forget_password})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.left_title_iv: {
                // With params present the screen finishes without setting a result; otherwise it
                // returns LOGIN_CANCELED.
                if (params != null) {
                    finish();
                } else {
                    finishWithResult(LOGIN_CANCELED);
                }
                break;
            }
            case R.id.right_title_tv: {
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), REQUEST_CODE_REGISTER);
                break;
            }
            case R.id.login_login_button: {
                username = loginUsername.getText().toString();
                password = loginPassword.getText().toString();
                presenter.login(username, password, "");
                // The overlay is shown after the request goes to the presenter; dismissLoading
                // hides it again.
                qianguiAccountLoading.setVisibility(View.VISIBLE);
                qianguiAccountLoading.showLoading();
                break;
            }
            case R.id.dynamic_login: {
                startActivityForResult(new Intent(this,PhoneLoginActivity.class), REQUEST_CODE_LOGIN_FAST);
                break;
            }
            case R.id.forget_password: {
                startActivityForResult(new Intent(this, ResetPwdActivity.class), REQUEST_CODE_RESET_PWD);
                break;
            }
        }
    }


    /**
     * Both fields share this handler, so each keystroke rechecks the full pair.
     */
    @OnTextChanged({R.id.login_username, R.id.login_password})
    public void onTextChanged() {
        username = loginUsername.getText().toString();
        password = loginPassword.getText().toString();
        presenter.checkInput(username, password);
    }

    /**
     * Called by the presenter on a successful login: it shows the success toast, closes any captcha
     * dialog and returns the result.
     */
    @Override
    public void showLoginSuccess() {
        ToastUtils.showLongToast(LoginActivity.this, "登录成功");
        if (dialog != null) {
            picVerCodeShown = false;
            dialog.dismiss();
        }
        finishWithPath();
    }

    @Override
    public void showError(String error) {
        if (dialog != null) {
            dialog.dismiss();
            picVerCodeShown = false;
        }
        // A null or empty error falls back to a generic retry message.
        ToastUtils.showLongToast(LoginActivity.this, TextUtils.isEmpty(error) ? "登陆异常，请稍后重试！" : error);

    }

    @Override
    public void showWarning(String warning) {
        ToastUtils.showLongToast(LoginActivity.this, warning);
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        // Clickability and background change together, so the button's look matches whether it
        // accepts taps.
        if (enable) {
            loginLoginButton.setBackgroundResource(R.drawable.wb_login_btn_xml);
            loginLoginButton.setClickable(enable);
        } else {
            loginLoginButton.setBackgroundResource(R.drawable.wb_unlogin_btn_xml);
            loginLoginButton.setClickable(enable);
        }
    }

    @Override
    public void dismissLoading() {
        qianguiAccountLoading.hideAll();
        qianguiAccountLoading.setVisibility(View.GONE);
    }

    @Override
    public void showPhone(final String text) {
        loginUsername.setText(text);
    }

    @Override
    public void showCaptcha(Bitmap captchaImg) {
        // Reuse the open dialog's image view when a captcha is already showing, instead of
        // stacking a second dialog.
        if (picVerCodeShown && null != picVerCodeIv) {
            picVerCodeIv.setImageBitmap(captchaImg);
        } else {
            AnimatedDialog.Builder picVerCodeBuilder = new AnimatedDialog.Builder(this);
            picVerCodeBuilder.setTitle("请输入图片验证码");
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_pic_ver_code, null);
            picVerCodeBuilder.setCustomView(contentView);
            AutoClearEditView picCodeEdit = (AutoClearEditView) contentView.findViewById(R.id.pic_ver_code_et);
            picVerCodeIv = (ImageView) contentView.findViewById(R.id.pic_ver_code_iv);
            picVerCodeIv.setImageBitmap(captchaImg);
            picVerCodeIv.setOnClickListener(new LoginFetchCodeListener(this));
            picVerCodeBuilder.setButtonTextColor(getResources().getColor(R.color.colors_qiangui_60));
            // The positive button carries the cancel label and listener, and the negative button
            // carries OK along with the code field.
            picVerCodeBuilder.setPositiveButton(getString(R.string.cancel), new LoginDialogCancelListener(this))
                    .setNegativeButton(getString(R.string.ok_btn), new LoginConfirmListener(this, picCodeEdit))
                    .createAndShow();

        }
        picVerCodeShown = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Request and result codes shared with the reset-password, register and phone-login screens;
     * 104, 105, 108 and 111 are the results this screen returns.
     */
    private final int REQUEST_CODE_RESET_PWD = 106;
    private final int RESULT_CODE_RESET_PWD = 107;
    private final int LOGIN_CANCELED = 104;
    private final int LOGIN_SUCCESSFUL = 105;
    private final int REQUEST_CODE_REGISTER = 109;
    private final int RESULT_CODE_REGISTER = 110;
    private final int REGISTER_CANCELED = 111;
    private final int REQUEST_CODE_LOGIN_FAST = 115;
    private final int RESULT_CODE_LOGIN_FAST = 116;
    private final int LOGIN_SUCCESSFUL_PATH = 108;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these three request and result pairs close this screen; any other result just goes
        // on to super.
        if (requestCode == REQUEST_CODE_RESET_PWD && resultCode == RESULT_CODE_RESET_PWD) {
            finishWithResult(LOGIN_SUCCESSFUL);
        } else if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_CODE_REGISTER) {
            finishWithResult(REGISTER_CANCELED);
        } else if (requestCode == REQUEST_CODE_LOGIN_FAST && resultCode == RESULT_CODE_LOGIN_FAST){
            finishWithPath();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Example: an entry of "path=abc" returns LOGIN_CANCELED with extra "abc". A missing entry
        // still takes this branch but adds no extra. An empty entry, or no params at all, goes
        // through finishWithResult.
        if (params != null && !"".equals(params.get("params"))) {
            String path = params.get("params");
            Intent data = new Intent();
            if (path != null) {
                // Strips the first five characters ("path=" is five long) whatever they are.
                data.putExtra("params", path.substring("path=".length()));
            }
            setResult(LOGIN_CANCELED, data);
            finish();
        } else {
            finishWithResult(LOGIN_CANCELED);
        }
    }

    /**
     * Despite its parameter name, this sends any code, always with an empty Intent as data.
     */
    private void finishWithResult(int loginCanceled) {
        Intent data = new Intent();
        setResult(loginCanceled, data);
        finish();
    }

    /**
     * Returns LOGIN_SUCCESSFUL_PATH (108) with the stripped path when params holds a non-empty
     * entry. Otherwise it returns LOGIN_SUCCESSFUL (105).
     */
    private void finishWithPath() {
        if (params != null) {
            String path = params.get("params");
            if (path == null || "".equals(path)) {
                finishWithResult(LOGIN_SUCCESSFUL);
            } else {
                path = path.substring("path=".length());
                Intent data = new Intent();
                data.putExtra("params", path);
                setResult(LOGIN_SUCCESSFUL_PATH, data);
                finish();
            }
        } else {
            finishWithResult(LOGIN_SUCCESSFUL);
        }

    }


}
