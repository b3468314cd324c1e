/*
 * Confirms the image captcha on the reset screen: with text entered it shows the loading view and
 * asks the presenter for an SMS code for the phone field's number; with nothing entered it only
 * shows a long toast.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.utils.ToastUtils;

class ResetPwdCaptchaDialogListener implements DialogInterface.OnClickListener {
  final ResetPwdActivity activity;

  final AutoClearEditView view;

  ResetPwdCaptchaDialogListener(ResetPwdActivity activity, AutoClearEditView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String result = view.getText().toString();
    // Stored on the activity before the check, even for empty input; this listener never dismisses
    // the dialog.
    activity.dialog = dialog;
    if(!TextUtils.isEmpty(result)) {
    activity.qianguiAccountLoading.setVisibility(View.VISIBLE);
    activity.qianguiAccountLoading.showLoading();
    String phone = activity.dynamicPhone.getText().toString();
    activity.presenter.requestSmsCode(phone,result);
    } else {
      ToastUtils.showLongToast(activity.getApplicationContext(),"请输入图片验证码");
    }

  }
}
