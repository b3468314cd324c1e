/*
 * Drives SMS login between PhoneLoginView and three models. onCaptchaRequired stores a captcha
 * token and loads the image; requestSmsCode sends the RSA-encrypted phone, the captcha and that
 * token. onTokenReceived keeps the login token and starts a daemon Timer whose task posts what=1
 * each second to SmsCountDownHandler, which counts remainingSeconds down on the handler's thread.
 * loginWithSms submits the encrypted phone, the SMS code and the login token, and success is shown
 * only after syncLoginState calls back.
 */
package com.dortefen.moneybox.ui.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.login.model.CaptchaModel;
import com.dortefen.moneybox.ui.login.model.CaptchaModelImpl;
import com.dortefen.moneybox.ui.login.model.PhoneLoginModel;
import com.dortefen.moneybox.ui.login.model.PhoneLoginModelImpl;
import com.dortefen.moneybox.ui.login.model.VerCodeModel;
import com.dortefen.moneybox.ui.login.model.VerCodeModelImpl;
import com.dortefen.moneybox.ui.login.view.PhoneLoginView;
import com.dortefen.uc.RsaCryptService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SMS login flow: image captcha, SMS code with a 60 s resend countdown, then submitting the
 * encrypted phone with the code.
 */
public class PhoneLoginPresenterImpl implements PhoneLoginPresenter,VerCodeModel.VerCodeCallback,PhoneLoginModel.PhoneLoginCallback ,CaptchaModel.CaptchaCallback {

    /**
     * Package-visible so SmsCountDownHandler can read countdown strings from it; it also builds
     * the models and initialises RsaCryptService.
     */
    Context context;
    private PhoneLoginModel phoneLoginModel;
    private VerCodeModel smsModel;
    private CaptchaModel verifyModel;
    /**
     * Null until onTokenReceived runs; loginWithSms sends whatever is stored, so a login before
     * any SMS code request passes null.
     */
    private String loginToken;

    /**
     * Read by SmsCountDownHandler on every tick; null after detachView.
     */
    PhoneLoginView view;
    /**
     * Set only by onCaptchaRequired and sent with every captcha fetch and SMS code request.
     */
    private String verifyToken;
    private final int totalCountDown = 60;
    int remainingSeconds = 60;
    /**
     * Recreated for each token; the handler cancels it when the count reaches zero.
     */
    Timer countDownTimer;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * presenter, and timer ticks are run there.
     */
    final Handler handler = new SmsCountDownHandler(this);
    private SmsCountDownTask countDownTask;

    public PhoneLoginPresenterImpl(Context context){
        this.context = context;
        this.phoneLoginModel  = new PhoneLoginModelImpl(context);
        this.smsModel  = new VerCodeModelImpl(context);
        this.verifyModel =new CaptchaModelImpl(context);
    }
    @Override
    public void attachView(PhoneLoginView view) {
        this.view = view;

        String phone = AccountManager.getInstance(context).getPhone();
        if(!TextUtils.isEmpty(phone)) {
            // The cached phone is passed to showPhone; this prefill is the only output of attach.
            view.showPhone(phone);

        }
    }

    @Override
    public void attachViewTo(PhoneLoginView view, ViewGroup group) {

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
        phoneLoginModel.reload();
        smsModel.reload();
        this.view = null;
    }

    @Override
    public void checkInput(String phone, String smsCode) {
        // Needs an 11-character phone and a non-empty SMS code, with no length minimum, unlike
        // the password at login.
        boolean result = !phone.isEmpty()
                && phone.length() == 11
                && !smsCode.isEmpty();

        view.setSubmitEnabled(result);
    }

    @Override
    public void loginWithSms(String phone, String smsCode) {
        RsaCryptService.init(context);
        String encryptedPhone = RsaCryptService.encrypt(phone);
        phoneLoginModel.phoneLogin(encryptedPhone,smsCode,loginToken, this);
    }

    @Override
    public void requestSmsCode(String phone, String captcha) {
        RsaCryptService.init(context);
        String encryptedPhone = RsaCryptService.encrypt(phone);
        // "0" is the code-type argument this flow sends; ResetPwdPresenterImpl sends "4".
        smsModel.getVerCode(encryptedPhone,"0",captcha,verifyToken,this);
    }

    @Override
    public void sendVerifyCode() {
        // Reuses the last stored captcha token, which is null before onCaptchaRequired has run.
        verifyModel.getCaptcha(this.verifyToken, this);
    }

    @Override
    public void onPhoneLoginSuccess() {
        // Login success is not shown yet; onPhoneSyncSuccess shows it once syncLoginState calls
        // back.
        phoneLoginModel.syncLoginState(this);
    }

    @Override
    public void onCaptchaLoaded(Bitmap bitmap) {
        view.showCaptcha(bitmap);
    }

    @Override
    public void onRequestFinished() {
        view.dismissLoading();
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
    public void onPhoneSyncSuccess() {
        view.showLoginSuccess();
    }

    @Override
    public void onPhoneLoginError(String msg) {
        view.showWarning(msg);
    }

    @Override
    public void onPhoneAccountError(String msg) {
        view.showInfo(msg);
    }

    @Override
    public void onNetworkError(String msg) {
        view.showWarning(msg);
    }

    @Override
    public void onTokenReceived(String token) {
        // The old timer and task are cancelled first; otherwise two timers would post ticks and
        // the count would fall by two each second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // A resend restarts the full 60 seconds even if a countdown was still running.
        remainingSeconds = totalCountDown;
        countDownTimer = new Timer(true);
        countDownTask = new SmsCountDownTask();
        countDownTimer.schedule(countDownTask, 0, 1000);//立即执行，之后每1000ms执行一次
        // This token is sent with loginWithSms.
        loginToken = token;
    }

    @Override
    public void onVerCodeError(String message) {
        view.showWarning(message);
    }


    /**
     * Runs on the timer's thread and touches no shared state; it only posts message 1 so the count
     * and the view change on the handler's thread.
     */
    class SmsCountDownTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }
}
