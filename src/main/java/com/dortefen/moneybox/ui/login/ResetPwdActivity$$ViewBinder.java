/*
 * Wires ResetPwdActivity's views for ButterKnife.bind. Each id is looked up in the source and cast
 * into the matching activity field, and where the activity handles that view, a listener is
 * attached. The back icon, get-code button and reset button get click listeners and the three
 * input fields get text watchers; the two title texts and the loading view are only assigned.
 * unbind sets the same nine fields back to null.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field when an id is absent, so every
    // id here must be present in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.left_title_iv, "field 'leftTitleIv' and method 'onClick'");
    target.leftTitleIv = finder.castView(view, R.id.left_title_iv, "field 'leftTitleIv'");
    // Setting a click listener also marks the view as clickable.
    view.setOnClickListener(new ResetPwdLeftTitleListener(this, target));
    view = finder.findRequiredView(source, R.id.center_title_tv, "field 'centerTitleTv'");
    target.centerTitleTv = finder.castView(view, R.id.center_title_tv, "field 'centerTitleTv'");
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view = finder.findRequiredView(source, R.id.get_affirm_button, "field 'getAffirmButton' and method 'onClick'");
    target.getAffirmButton = finder.castView(view, R.id.get_affirm_button, "field 'getAffirmButton'");
    view.setOnClickListener(new ResetPwdGetAffirmButtonListener(this, target));
    // The TextView cast is needed because addTextChangedListener is declared on TextView; a view
    // of another type would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.dynamic_phone, "field 'dynamicPhone' and method 'onTextChanged'");
    target.dynamicPhone = finder.castView(view, R.id.dynamic_phone, "field 'dynamicPhone'");
    ((TextView) view).addTextChangedListener(new ResetPwdDynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone' and method 'onTextChanged'");
    target.affirmDynamicPhone = finder.castView(view, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone'");
    ((TextView) view).addTextChangedListener(new ResetPwdAffirmDynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.affirm_pwd_phone, "field 'affirmPwdPhone' and method 'onTextChanged'");
    target.affirmPwdPhone = finder.castView(view, R.id.affirm_pwd_phone, "field 'affirmPwdPhone'");
    ((TextView) view).addTextChangedListener(new ResetPwdAffirmPwdPhoneTextWatcher(this, target));
    // The reset button gets its listener here, which makes it clickable, so the activity must
    // disable it only after bind has run.
    view = finder.findRequiredView(source, R.id.reg_dynamic_password_button, "field 'regDynamicPasswordButton' and method 'onClick'");
    target.regDynamicPasswordButton = finder.castView(view, R.id.reg_dynamic_password_button, "field 'regDynamicPasswordButton'");
    view.setOnClickListener(new ResetPwdRegDynamicPasswordListener(this, target));
    view = finder.findRequiredView(source, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
    target.qianguiAccountLoading = finder.castView(view, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
  }

  @Override
  public void unbind(T target) {
    target.leftTitleIv = null;
    target.centerTitleTv = null;
    target.rightTitleTv = null;
    target.getAffirmButton = null;
    target.dynamicPhone = null;
    target.affirmDynamicPhone = null;
    target.affirmPwdPhone = null;
    target.regDynamicPasswordButton = null;
    target.qianguiAccountLoading = null;
  }
}
