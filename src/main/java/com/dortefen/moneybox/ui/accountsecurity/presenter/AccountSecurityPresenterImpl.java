/*
 * Verifies the current user's password by running a login with it. submitPassword uses the phone
 * number held by AccountManager as the account, RSA-encrypts the password, and hands both to a
 * LoginModel with this object as the callback. A successful login tells the view that the check
 * passed and closes the page. Field, network and account errors are shown as messages. attachView
 * must run before submitPassword or detachView, because it is the only place the LoginModel is
 * created.
 */
package com.dortefen.moneybox.ui.accountsecurity.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.accountsecurity.view.AccountSecurityView;
import com.dortefen.moneybox.ui.login.model.LoginModel;
import com.dortefen.moneybox.ui.login.model.LoginModelImpl;
import com.dortefen.uc.RsaCryptService;

public class AccountSecurityPresenterImpl implements AccountSecurityPresenter, LoginModel.LoginCallback {

	private LoginModel loginModel;

	private Context context;
	private AccountSecurityView view;

	public AccountSecurityPresenterImpl(Context context){
		this.context = context;
	}
	@Override
	public void attachView(AccountSecurityView view) {
		this.view = view;
		loginModel = new LoginModelImpl(context);
	}

	@Override
	public void attachViewTo(AccountSecurityView v, ViewGroup container) {

	}

	@Override
	public void detachView() {
		// Cancels the password check, so no result reaches the cleared view.
		loginModel.reload();
		view = null;
	}

	@Override
	public void submitPassword(String pwd) {
		String accout = AccountManager.getInstance(context).getPhone();
		RsaCryptService.init(context);
		// init runs on every submit, right before encrypt, so the service always has the context.
		pwd = RsaCryptService.encrypt(pwd);
		loginModel.login(accout, pwd, "","", this);
	}

	@Override
	public void onLoginSuccess() {
		view.onVerifySuccess();
		view.closePage();
	}

	@Override
	public void onLoginFieldError(String errorMsg) {
		view.showMessage(errorMsg);
	}

	@Override
	public void onRequestFinished() {

	}

	@Override
	public void onNetworkError(String msg) {
		view.showMessage(msg);
	}

	@Override
	public void onAccountError(String msg) {
		view.showMessage(msg);
	}

	@Override
	public void onSyncSuccess() {

	}

	@Override
	public void onCaptchaRequired(String token) {
		// The captcha token is not used here. The user is told to try again later and the page
		// closes.
		view.showMessage("你输入错误次数过多，请稍后再试");
		view.closePage();
	}
}
