/*
 * Account security screen offering three choices. Changing the login password or the deal password
 * opens WebViewActivity at a web page, while the gesture password first asks the user to confirm
 * the login password in a dialog. The presenter checks that password and answers through
 * AccountSecurityView: onVerifySuccess opens GestureSettingActivity, showMessage shows a toast,
 * and closePage dismisses the dialog. Click and dialog handling live in small listener classes in
 * this package that call back into the activity's package-visible members.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.WebViewActivity;
import com.dortefen.moneybox.ui.accountsecurity.presenter.AccountSecurityPresenter;
import com.dortefen.moneybox.ui.accountsecurity.presenter.AccountSecurityPresenterImpl;
import com.dortefen.moneybox.ui.accountsecurity.view.AccountSecurityView;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.ui.gesturelocksetting.GestureSettingActivity;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends BaseActivity implements AccountSecurityView{

    @Bind(R.id.qiangui_title)
    TitleView qianguiTitle;
    @Bind(R.id.login_pwd_ll)
    LinearLayout loginPwdLl;
    @Bind(R.id.deal_pwd_ll)
    LinearLayout dealPwdLl;
    @Bind(R.id.gesture_pwd_ll)
    LinearLayout gesturePwdLl;

    /**
     * Package-visible so LoginConfirmListener can submit the typed password to it.
     */
    AccountSecurityPresenter presenter;

    /**
     * Set by LoginConfirmListener when its button is pressed; closePage dismisses it, so it must
     * be set before the presenter calls closePage.
     */
    DialogInterface dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and qianguiTitle can be used only after bind.
        setContentView(R.layout.activity_account_security);
        UiUtils.setStatusBarDarkIcon(this, true);
        ButterKnife.bind(this);
        qianguiTitle.setTitleText(getString(R.string.account_security));
        // The view is attached right away and detached again in onDestroy.
        presenter = new AccountSecurityPresenterImpl(this);
        presenter.attachView(this);
        setTitleView(qianguiTitle);
    }

    @OnClick({R.id.login_pwd_ll, R.id.deal_pwd_ll, R.id.gesture_pwd_ll})
    public void onClick(View view) {
        // Built for every click but only started for the two web-page rows; the page to load goes
        // in the "openurl" extra.
        Intent intent = new Intent(AccountSecurityActivity.this, WebViewActivity.class);
        switch (view.getId()){
            case R.id.login_pwd_ll:
                intent.putExtra("openurl", "https://www.app.example/modifypwd");
                startActivity(intent);
                break;
            case R.id.deal_pwd_ll:
                intent.putExtra("openurl", "https://www.app.example/cfpassword/tomodify");
                startActivity(intent);
                break;
            case R.id.gesture_pwd_ll:
                AnimatedDialog.Builder builder = new AnimatedDialog.Builder(this);
                builder.setTitle("验证登录");
                // The dialog body shows the account phone number from AccountManager and a
                // password field that LoginConfirmListener reads.
                View iv = LayoutInflater.from(this).inflate(R.layout.item_check_login, null);
                builder.setCustomView(iv);
                TextView phoneTv = (TextView) iv.findViewById(R.id.phone_tv);
                AutoClearEditView pwdEt = (AutoClearEditView) iv.findViewById(R.id.check_pwd_et);
                phoneTv.setText(AccountManager.getInstance(this).getPhone());
                builder.setButtonTextColor(getResources().getColor(R.color.colors_qiangui_60));
                // The positive button carries the cancel label and only dismisses; the negative
                // button carries the ok label and submits the password.
                builder.setPositiveButton(getString(R.string.cancel), new DismissDialogListener(this));
                builder.setNegativeButton(getString(R.string.ok_btn), new LoginConfirmListener(this, pwdEt));
                builder.createAndShow();

                break;
        }
    }

    @Override
    public void onVerifySuccess() {
        startActivity(new Intent(AccountSecurityActivity.this, GestureSettingActivity.class));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLongToast(this, message);
    }

    @Override
    public void closePage() {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        presenter.detachView();
    }
}
