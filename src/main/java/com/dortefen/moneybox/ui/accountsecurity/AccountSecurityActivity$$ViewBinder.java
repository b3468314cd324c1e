/*
 * Binds AccountSecurityActivity's title and its three password rows to the activity's fields and
 * connects each row's clicks to the activity's onClick. findRequiredView fails when an id is
 * absent, naming the field from its third argument. unbind clears the four fields so the activity
 * no longer holds those views.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiangui_title, "field 'qianguiTitle'");
    target.qianguiTitle = finder.castView(view, R.id.qiangui_title, "field 'qianguiTitle'");
    view = finder.findRequiredView(source, R.id.login_pwd_ll, "field 'loginPwdLl' and method 'onClick'");
    target.loginPwdLl = finder.castView(view, R.id.login_pwd_ll, "field 'loginPwdLl'");
    // Each row gets its own debouncing listener, which carries both this binder and the target but
    // only calls target.onClick.
    view.setOnClickListener(new LoginPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.deal_pwd_ll, "field 'dealPwdLl' and method 'onClick'");
    target.dealPwdLl = finder.castView(view, R.id.deal_pwd_ll, "field 'dealPwdLl'");
    view.setOnClickListener(new DealPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gesture_pwd_ll, "field 'gesturePwdLl' and method 'onClick'");
    target.gesturePwdLl = finder.castView(view, R.id.gesture_pwd_ll, "field 'gesturePwdLl'");
    view.setOnClickListener(new GesturePwdClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.qianguiTitle = null;
    target.loginPwdLl = null;
    target.dealPwdLl = null;
    target.gesturePwdLl = null;
  }
}
