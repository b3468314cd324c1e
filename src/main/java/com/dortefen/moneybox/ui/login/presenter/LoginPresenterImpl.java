/*
 * Login screen presenter. It enables submit from the input lengths, encrypts the password with
 * RsaCryptService and sends it through LoginModel, and loads picture captchas through
 * CaptchaModel, passing each result to LoginView. When the login model reports that a captcha is
 * needed, the captcha token is stored and then used by later logins and captcha requests. A login
 * success first starts a login state sync, and only the sync's success shows the login as done.
 * attachView must come before any other call because it creates both models.
 */
package com.dortefen.moneybox.ui.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.login.model.CaptchaModel;
import com.dortefen.moneybox.ui.login.model.CaptchaModelImpl;
import com.dortefen.moneybox.ui.login.model.LoginModel;
import com.dortefen.moneybox.ui.login.model.LoginModelImpl;
import com.dortefen.moneybox.ui.login.view.LoginView;
import com.dortefen.uc.RsaCryptService;

public class LoginPresenterImpl implements LoginPresenter, LoginModel.LoginCallback, CaptchaModel.CaptchaCallback {

    private Context context;
    private AccountManager userCache;

    private LoginView view;
    private LoginModel loginModel;
    private CaptchaModel verifyModel;

    /**
     * Null until onCaptchaRequired supplies one, then kept until a later onCaptchaRequired
     * replaces it.
     */
    private String token;

    public LoginPresenterImpl(Context context) {
        this.context = context;
        this.userCache = AccountManager.getInstance(context);
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
        // Models are created on attach, so detachView before attachView would hit a null
        // loginModel.
        this.loginModel = new LoginModelImpl(context);
        this.verifyModel = new CaptchaModelImpl(context);

        String phone = userCache.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            this.view.showPhone(phone);
        }
    }

    @Override
    public void attachViewTo(LoginView view, ViewGroup group) {

    }

    @Override
    public void detachView() {
        loginModel.reload();
        verifyModel.reload();
        // Nulled on detach; the requests are cancelled above, so no callback arrives afterwards.
        this.userCache = null;
        this.context = null;
        this.view = null;
    }

    @Override
    public void checkInput(String phone, String pwd) {
        // Both strings must be non-null; an 11-character phone with a password of 6 or more
        // characters enables submit, while a 10-character phone does not.
        boolean result = !phone.isEmpty() && phone.length() == 11
                && !pwd.isEmpty() && pwd.length() >= 6;

        view.setSubmitEnabled(result);
    }

    @Override
    public void login(String phone, String password, String captcha) {
        // The service is set up with the context before each encryption, so login needs an
        // attached presenter with a context.
        RsaCryptService.init(context);
        String encryptedPassword = RsaCryptService.encrypt(password);
        // captcha comes from the caller, while token is the captcha token held here, possibly
        // null.
        loginModel.login(phone, encryptedPassword, captcha,token,this);
    }

    @Override
    public void sendVerifyCode() {
        verifyModel.getCaptcha(token, this);
    }

    @Override
    public void onLoginSuccess() {
        // A login success is not shown on its own; the view hears of it only through onSyncSuccess
        // once the state sync is done.
        loginModel.syncLoginState(this);
    }

    @Override
    public void onLoginFieldError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onNetworkError(String msg) {
        view.showWarning(msg);
    }


    @Override
    public void onRequestFinished() {
        view.dismissLoading();
    }

    @Override
    public void onCaptchaLoaded(Bitmap bitmap) {
        view.showCaptcha(bitmap);
    }

    @Override
    public void onCaptchaFailed() {
        view.showWarning(context.getString(R.string.network_error));
    }

    @Override
    public void onCaptchaRequired(String token) {
        // Stored before the fetch, so the next login sends this token along with the captcha the
        // user types.
        this.token = token;
        verifyModel.getCaptcha(this.token, this);
    }

    @Override
    public void onSyncSuccess() {
        view.showLoginSuccess();
    }

    @Override
    public void onAccountError(String message) {
        view.showError(message);
    }

}
