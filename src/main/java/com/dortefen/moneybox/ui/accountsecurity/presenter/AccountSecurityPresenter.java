/*
 * Presenter contract for the account security page: it binds an AccountSecurityView and takes the
 * password the user typed for checking.
 */
package com.dortefen.moneybox.ui.accountsecurity.presenter;

import com.dortefen.moneybox.ui.accountsecurity.view.AccountSecurityView;
import com.dortefen.moneybox.ui.fragment.base.PresenterView;

public interface AccountSecurityPresenter extends PresenterView<AccountSecurityView> {
	void submitPassword(String pwd);
}
