/*
 * Actions the registration screen asks of its presenter: SMS code request, registration, login,
 * input validation and captcha reload.
 */
package com.dortefen.moneybox.ui.register.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.register.view.RegisterView;

public interface RegisterPresenter extends PresenterView<RegisterView> {
    void getVerCode(final String phone, final String vcode);
    void register(final String phone, final String vcode, final String password);
    void login(String phone, String password);
    /**
     * Reports through the view whether submitting is allowed; returns nothing.
     */
    void checkInput(String phone, String code, String pwd);
    void loadCaptcha();
}
