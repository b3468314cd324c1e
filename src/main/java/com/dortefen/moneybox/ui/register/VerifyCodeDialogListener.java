/*
 * Handles the picture-code dialog's confirm button: it reads the typed code and, when it is
 * non-empty, shows loading and asks the presenter for a code again with the current phone and that
 * picture code. An empty entry only shows a toast.
 */
package com.dortefen.moneybox.ui.register;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.utils.ToastUtils;

class VerifyCodeDialogListener implements DialogInterface.OnClickListener {
  final RegisterActivity activity;

  final AutoClearEditView codeInput;

  VerifyCodeDialogListener(RegisterActivity activity, AutoClearEditView codeInput) {
    this.activity = activity;
    this.codeInput = codeInput;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    String verCode = codeInput.getText().toString();
    // The dialog is kept before the empty check so updateCountDown can dismiss it once the
    // request answers.
    activity.dialog = dialog;
    if(!TextUtils.isEmpty(verCode)) {
      activity.qianguiAccountLoading.setVisibility(View.VISIBLE);
      activity.qianguiAccountLoading.showLoading();
      // The phone is read from the field again rather than from the activity's saved value, so an
      // edit made while the dialog is open is the one sent.
      String phone = activity.dynamicPhone.getText().toString();
      activity.presenter.getVerCode(phone, verCode);
      return;
    }
    ToastUtils.showLongToast(activity.getApplicationContext(), "请输入验证码");
  }
}
