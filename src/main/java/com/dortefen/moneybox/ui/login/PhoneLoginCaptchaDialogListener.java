/*
 * Reads the captcha typed into the dialog and, if it is non-empty, shows the activity's loading
 * view and passes the phone field's text and the captcha to presenter.requestSmsCode; empty input
 * only raises a long toast.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.utils.ToastUtils;

class PhoneLoginCaptchaDialogListener implements DialogInterface.OnClickListener {
  final PhoneLoginActivity activity;

  final AutoClearEditView view;

  PhoneLoginCaptchaDialogListener(PhoneLoginActivity activity, AutoClearEditView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String result = view.getText().toString();
    // The dialog is saved on the activity whatever the input, and nothing here dismisses it.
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
