/*
 * Callbacks the account security presenter uses to report a verified password, show messages and
 * close the page.
 */
package com.dortefen.moneybox.ui.accountsecurity.view;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

public interface AccountSecurityView extends ViewItem {

	void onVerifySuccess();
	void showMessage(String msg);
	void closePage();
}
