/*
 * Runs the reset password flow against ResetPwdView and three models. onCaptchaRequired stores a
 * captcha token and loads the image; requestSmsCode sends the encrypted phone with code type "4",
 * the captcha and that token. onTokenReceived restarts a one-second daemon Timer whose task posts
 * what=1 to ResetPwdCountDownHandler, and keeps the reset token that resetPassword sends with the
 * encrypted phone and password. detachView stops the timer, removes queued ticks, reloads all
 * three models and clears the view.
 */
package com.dortefen.moneybox.ui.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.dortefen.moneybox.ui.login.model.CaptchaModel;
import com.dortefen.moneybox.ui.login.model.CaptchaModelImpl;
import com.dortefen.moneybox.ui.login.model.ResetPwdModel;
import com.dortefen.moneybox.ui.login.model.ResetPwdModelImpl;
import com.dortefen.moneybox.ui.login.model.VerCodeModel;
import com.dortefen.moneybox.ui.login.model.VerCodeModelImpl;
import com.dortefen.moneybox.ui.login.view.ResetPwdView;
import com.dortefen.uc.RsaCryptService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Password reset flow: captcha, SMS code with a 60 s countdown, then submitting the encrypted phone
 * and new password.
 */
public class ResetPwdPresenterImpl implements ResetPwdPresenter,VerCodeModel.VerCodeCallback ,ResetPwdModel.ResetPwdCallback,CaptchaModel.CaptchaCallback {

    /**
     * Package-visible for ResetPwdCountDownHandler, which formats countdown text from its string
     * resources.
     */
    Context context;
    private ResetPwdModel resetModel;
    private VerCodeModel verifySender;
    private CaptchaModel verifyModel;

    /**
     * Updated from the handler on each tick; null once detachView has run.
     */
    ResetPwdView view;
    /**
     * Null until the first onTokenReceived; resetPassword sends it as stored.
     */
    private String resetToken;
    /**
     * Filled by onCaptchaRequired and reused by sendVerifyCode and requestSmsCode.
     */
    private String verifyToken;
    private final int totalCountDown = 60;
    /**
     * Shared with ResetPwdCountDownHandler; runs 60 down to 0, then goes back to 60.
     */
    int remainingSeconds = 60;
    Timer countDownTimer;

    /**
     * Bound to the Looper of the thread that constructs the presenter, so the count is only
     * changed on that thread.
     */
    final Handler handler = new ResetPwdCountDownHandler(this);
    private ResetPwdCountDownTask countDownTask;


    public ResetPwdPresenterImpl(Context context){
        this.context = context;

        this.resetModel = new ResetPwdModelImpl(context);
        this.verifySender =new VerCodeModelImpl(context);
        this.verifyModel = new CaptchaModelImpl(context);
    }

    @Override
    public void attachView(ResetPwdView view) {
        this.view = view;
    }

    @Override
    public void attachViewTo(ResetPwdView view, ViewGroup group) {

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
        handler.removeMessages(1);
        resetModel.reload();
        verifyModel.reload();
        verifySender.reload();
        this.view = null;
    }

    @Override
    public void requestSmsCode(String phone,String captcha) {
        RsaCryptService.init(context);
        String encryptedPhone = RsaCryptService.encrypt(phone);
        verifySender.getVerCode(encryptedPhone,"4",captcha,verifyToken,this);
    }

    @Override
    public void resetPassword(String phone, String captcha, String password) {
        RsaCryptService.init(context);
        String encryptedPhone = RsaCryptService.encrypt(phone);
        // Phone and password are both RSA-encrypted, while the SMS code goes to the model as
        // typed.
        String encryptedPassword = RsaCryptService.encrypt(password);
        resetModel.resetPassword(encryptedPhone,encryptedPassword,captcha,resetToken, this);
    }

    /**
     * Example: phone "12345678901", password "abc12" and code "1234" give false, since the
     * password has 5 characters; "abc123" makes it true.
     */
    @Override
    public void checkInput(String phone, String captcha, String password) {
        // Enables submit only with an 11-character phone, a password of at least 6 characters and a
        // non-empty code.
        boolean result = !phone.isEmpty()
                && phone.length() == 11
                && !password.isEmpty()
                && password.length() >= 6
                && !captcha.isEmpty();

        view.setSubmitEnabled(result);
    }

    @Override
    public void sendVerifyCode() {
        verifyModel.getCaptcha(this.verifyToken, this);
    }

    @Override
    public void onResetSuccess() {
        view.showResetSuccess();
    }

    @Override
    public void onCaptchaLoaded(Bitmap bitmap) {
        view.showCaptcha(bitmap);
    }

    @Override
    public void onResetError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onTokenReceived(String token) {
        // Cancelling the old timer and task first keeps a resend from leaving two timers that each
        // take a second off per tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // Restarting at totalCountDown gives every new SMS code the full 60 seconds.
        remainingSeconds = totalCountDown;
        countDownTimer = new Timer(true);
        countDownTask = new ResetPwdCountDownTask();
        // With delay 0 the first tick arrives at once, so the view shows 59 straight away.
        countDownTimer.schedule(countDownTask, 0, 1000);//立即执行，之后每1000ms执行一次

        // Saved for the next resetPassword call.
        resetToken = token;
    }

    @Override
    public void onNetworkError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onRequestFinished() {
        view.hideLoading();
    }

    @Override
    public void onCaptchaFailed() {

    }

    @Override
    public void onCaptchaRequired(String token) {
        this.verifyToken = token;
        verifyModel.getCaptcha(this.verifyToken, this);
    }

    @Override
    public void onVerCodeError(String message) {
        view.showError(message);
    }

    /**
     * Posts only a message from the timer thread; all counting happens in
     * ResetPwdCountDownHandler.
     */
    class ResetPwdCountDownTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }
}
