/*
 * Binds LoginActivity's annotated fields and listeners to views found in source. For each view it
 * looks up the required id and casts it into the matching field. If the view has a handler, it
 * then attaches a listener object built from this binder and the target. unbind later nulls every
 * field that bind set. The two text fields get text watchers; the login button, forgot-password
 * link, left title icon, right title text and dynamic-login link get click listeners.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, for use in the finder's message if the
    // view is missing; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername' and method 'onTextChanged'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    ((TextView) view).addTextChangedListener(new LoginUsernameTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onTextChanged'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    ((TextView) view).addTextChangedListener(new LoginPasswordTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.login_login_button, "field 'loginLoginButton' and method 'onClick'");
    target.loginLoginButton = finder.castView(view, R.id.login_login_button, "field 'loginLoginButton'");
    view.setOnClickListener(new LoginButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new ForgetPasswordListener(this, target));
    // The loading view and the center title have no handlers, so lookup and cast happen in one
    // expression.
    target.qianguiAccountLoading = finder.castView(finder.findRequiredView(source, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'"), R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
    view = finder.findRequiredView(source, R.id.left_title_iv, "field 'leftTitleIv' and method 'onClick'");
    target.leftTitleIv = finder.castView(view, R.id.left_title_iv, "field 'leftTitleIv'");
    view.setOnClickListener(new LoginLeftTitleListener(this, target));
    target.centerTitleTv = finder.castView(finder.findRequiredView(source, R.id.center_title_tv, "field 'centerTitleTv'"), R.id.center_title_tv, "field 'centerTitleTv'");
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv' and method 'onClick'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view.setOnClickListener(new LoginRightTitleListener(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_login, "field 'dynamicLogin' and method 'onClick'");
    target.dynamicLogin = finder.castView(view, R.id.dynamic_login, "field 'dynamicLogin'");
    view.setOnClickListener(new DynamicLoginListener(this, target));
  }

  /**
   * Nulls exactly the nine fields bind assigned; the attached listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginLoginButton = null;
    target.forgetPassword = null;
    target.qianguiAccountLoading = null;
    target.leftTitleIv = null;
    target.centerTitleTv = null;
    target.rightTitleTv = null;
    target.dynamicLogin = null;
  }
}
