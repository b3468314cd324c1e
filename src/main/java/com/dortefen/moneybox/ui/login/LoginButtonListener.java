/*
 * Hands a debounced click to LoginActivity.onClick along with the view. Clicks that arrive before
 * DebouncingOnClickListener's posted re-enable are dropped before doClick runs.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Login Activity的点击监听器
 */
class LoginButtonListener extends DebouncingOnClickListener {
  LoginActivity$$ViewBinder binder;
  LoginActivity activity;

  LoginButtonListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
    binder=loginActivity$$ViewBinder;
    activity=loginActivity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }

}
