/*
 * Handles the confirm button of the login picture-code dialog. It records the dialog on the
 * activity and shows the loading view. Then it reads the typed picture code together with the
 * current username and password fields and submits all three through the activity's presenter.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;
import android.view.View;

import com.dortefen.moneybox.ui.custom.AutoClearEditView;

/**
 * Login Activity Dialog的确认监视器
 */
class LoginConfirmListener implements DialogInterface.OnClickListener {
  LoginActivity activity;
  AutoClearEditView view;

  LoginConfirmListener(LoginActivity loginActivity, AutoClearEditView autoClearEditView) {
    activity=loginActivity;
    view=autoClearEditView;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is not dismissed in this method; it is kept on the activity so it can be closed
    // later.
    activity.dialog = dialog;
    activity.qianguiAccountLoading.setVisibility(View.VISIBLE);
    activity.qianguiAccountLoading.showLoading();
    String picVerCodeStr = view.getText().toString();
    activity.username = activity.loginUsername.getText().toString();
    activity.password = activity.loginPassword.getText().toString();
    activity.presenter.login(activity.username, activity.password, picVerCodeStr);
  }

}
