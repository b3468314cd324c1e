/*
 * Drives the registration screen: it encrypts user input with RsaCryptService, forwards it to the
 * register, SMS-code, captcha and login models, and turns their callbacks into view updates.
 * attachView creates the models, so it must run before any request or detachView. A successful SMS
 * code request stores the returned token for register and starts a timer whose ticks
 * CountDownHandler turns into countdown labels. When a code request demands a captcha, its key is
 * kept and sent with later code requests and captcha reloads.
 */
package com.dortefen.moneybox.ui.register.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.login.model.CaptchaModel;
import com.dortefen.moneybox.ui.login.model.CaptchaModelImpl;
import com.dortefen.moneybox.ui.login.model.LoginModel;
import com.dortefen.moneybox.ui.login.model.LoginModelImpl;
import com.dortefen.moneybox.ui.login.model.VerCodeModel;
import com.dortefen.moneybox.ui.login.model.VerCodeModelImpl;
import com.dortefen.moneybox.ui.register.model.RegisterModel;
import com.dortefen.moneybox.ui.register.model.RegisterModelImpl;
import com.dortefen.moneybox.ui.register.view.RegisterView;
import com.dortefen.uc.RsaCryptService;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterPresenterImpl implements CaptchaModel
        .CaptchaCallback, LoginModel.LoginCallback, VerCodeModel
        .VerCodeCallback, RegisterPresenter, RegisterModel.Callback {
    /**
     * Package-private, like view, countDownTimer and countDownRemaining, because CountDownHandler
     * reads and writes them directly.
     */
    Context context;
    RegisterView view;
    private RegisterModel registerModel;
    private CaptchaModel captchaModel;
    private VerCodeModel verCodeModel;
    private LoginModel loginModel;
    Timer countDownTimer;
    private CountDownTask countDownTask;
    private final int totalCountDown = 60;
    int countDownRemaining = totalCountDown;
    final Handler countDownHandler = new CountDownHandler(this);
    /**
     * Set by onTokenReceived and sent with register; null until the first SMS code request
     * succeeds.
     */
    private String token;
    /**
     * Captcha key from the last onCaptchaRequired outside login; null before any captcha demand.
     */
    private String vcodeKey;
    private boolean isLoggingIn;

    @Override
    public void attachView(RegisterView view) {
        this.view = view;
        registerModel = new RegisterModelImpl(context);
        captchaModel = new CaptchaModelImpl(context);
        verCodeModel = new VerCodeModelImpl(context);
        loginModel = new LoginModelImpl(context);
    }

    @Override
    public void attachViewTo(RegisterView view, ViewGroup viewGroup) {

    }

    public RegisterPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
        // A tick the timer already posted would reach the cleared view.
        countDownHandler.removeMessages(1);
        registerModel.reload();
        captchaModel.reload();
        verCodeModel.reload();
        loginModel.reload();
        view = null;
    }

    @Override
    public void getVerCode(final String phone, final String vcode) {

        // Clears the login flag so a captcha demand from this request loads the captcha image
        // rather than showing an input error.
        isLoggingIn = false;
        RsaCryptService.init(context);
        String enCryptPhone = RsaCryptService.encrypt(phone);
        // The code type is always "1" here, and vcodeKey pairs the typed captcha text with the
        // image it was read from.
        verCodeModel.getVerCode(enCryptPhone, "1", vcode, vcodeKey, this);
    }

    @Override
    public void register(final String phone, final String vcode, final String password) {
        RsaCryptService.init(context);
        String enCryptPhone = RsaCryptService.encrypt(phone);
        String enCryptPwd = RsaCryptService.encrypt(password);
        // The phone and password are encrypted while the SMS code is sent as typed.
        registerModel.register(enCryptPhone, vcode, enCryptPwd, token, this);
    }

    @Override
    public void checkInput(String phone, String code, String pwd) {
        // Needs an 11-character phone, a password of at least 6 characters and any non-empty code;
        // e.g. a 10-character phone keeps submit disabled whatever the other fields hold.
        boolean enable = !phone.isEmpty()
                && phone.length() == 11
                && !pwd.isEmpty()
                && pwd.length() >= 6
                && !code.isEmpty();

        view.setSubmitEnabled(enable);
    }

    @Override
    public void login(final String phone, final String password) {
        // Set until the next SMS code request, so a captcha demand during login shows as an input
        // error.
        isLoggingIn = true;
        RsaCryptService.init(context);
        String enCryptPwd = RsaCryptService.encrypt(password);
        // The phone is passed as typed here, unlike in register, and the last two arguments are
        // empty strings.
        loginModel.login(phone, enCryptPwd, "", "", this);
    }

    @Override
    public void loadCaptcha() {
        captchaModel.getCaptcha(vcodeKey, this);
    }

    @Override
    public void onLoginSuccess() {
        // Success reaches the view only after the login state sync calls onSyncSuccess.
        loginModel.syncLoginState(this);
    }

    @Override
    public void onLoginFieldError(String error) {
        view.showInputError();
    }

    /**
     * One implementation serves every implemented callback interface that declares this method, so
     * any finished request hides the loading indicator.
     */
    @Override
    public void onRequestFinished() {
        view.hideLoading();
    }

    @Override
    public void onNetworkError(String message) {
        view.showNetworkError(message);
    }

    @Override
    public void onSyncSuccess() {
        view.showLoginSuccess();
    }


    @Override
    public void onCaptchaRequired(String vcodekey) {
        if (isLoggingIn) {
            view.showInputError();
        } else {
            this.vcodeKey = vcodekey;
            captchaModel.getCaptcha(vcodekey, this);
        }
    }

    @Override
    public void onAccountError(String error) {
        view.showInputError();
    }

    @Override
    public void onCaptchaLoaded(Bitmap bm) {
        view.showCaptcha(bm);
    }

    @Override
    public void onCaptchaFailed() {

    }

    @Override
    public void onTokenReceived(String token) {
        // Cancelling the previous timer first keeps two timers from ticking at once, which would
        // lower the count twice a second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // A new code request restarts the count at 60 even if a previous run was midway.
        countDownRemaining = totalCountDown;
        countDownTimer = new Timer(true);
        countDownTask = new CountDownTask();
        // No initial delay, then one tick every 1000 ms on the timer's daemon thread.
        countDownTimer.schedule(countDownTask, 0, 1000);

        this.token = token;
    }

    @Override
    public void onRegisterSuccess() {
        AccountManager.getInstance(context).setRegistered(true);
        view.showRegisterSuccess();
    }

    @Override
    public void onVerCodeError(String error) {
        view.showVerCodeError(error);
    }

    @Override
    public void onRegisterError(String error) {
        view.showError(error);
    }

    /**
     * Runs on the timer thread and only posts a message, so the view is touched on the handler's
     * thread instead.
     */
    class CountDownTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            countDownHandler.sendMessage(message);
        }
    }
}
