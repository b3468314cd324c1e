/*
 * Wires RegisterActivity's layout views into its fields and attaches the listener classes that
 * call back into the activity. bind looks up each id with findRequiredView, casts the view to the
 * field's type and then hooks clicks or text changes onto it. unbind only nulls the fields; the
 * listeners stay attached to the views.
 */
package com.dortefen.moneybox.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws with the quoted description when its id is absent from source, so
   * the layout must contain all nine ids or binding fails at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is reused for the field and the listener, so the listener is attached to
    // exactly the view stored in the field.
    view = finder.findRequiredView(source, R.id.get_affirm_button, "field 'getAffirmButton' and method 'onClick'");
    target.getAffirmButton = finder.castView(view, R.id.get_affirm_button, "field 'getAffirmButton'");
    view.setOnClickListener(new GetAffirmButtonListener(this, target));
    // The three input fields each get their own watcher class, but all three call the same
    // onTextChanged, so any edit rechecks the whole form.
    view = finder.findRequiredView(source, R.id.dynamic_phone, "field 'dynamicPhone' and method 'onTextChanged'");
    target.dynamicPhone = finder.castView(view, R.id.dynamic_phone, "field 'dynamicPhone'");
    ((TextView) view).addTextChangedListener(new DynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone' and method 'onTextChanged'");
    target.affirmDynamicPhone = finder.castView(view, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone'");
    ((TextView) view).addTextChangedListener(new AffirmDynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.affirm_pwd_phone, "field 'affirmPwdPhone' and method 'onTextChanged'");
    target.affirmPwdPhone = finder.castView(view, R.id.affirm_pwd_phone, "field 'affirmPwdPhone'");
    ((TextView) view).addTextChangedListener(new AffirmPwdPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.reg_dynamic_password_button, "field 'regDynamicPasswordButton' and method 'onClick'");
    target.regDynamicPasswordButton = finder.castView(view, R.id.reg_dynamic_password_button, "field 'regDynamicPasswordButton'");
    view.setOnClickListener(new RegDynamicPasswordListener(this, target));
    // qianguiAccountLoading and centerTitleTv are only stored; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
    target.qianguiAccountLoading = finder.castView(view, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
    view = finder.findRequiredView(source, R.id.left_title_iv, "field 'leftTitleIv' and method 'onClick'");
    target.leftTitleIv = finder.castView(view, R.id.left_title_iv, "field 'leftTitleIv'");
    view.setOnClickListener(new LeftTitleListener(this, target));
    view = finder.findRequiredView(source, R.id.center_title_tv, "field 'centerTitleTv'");
    target.centerTitleTv = finder.castView(view, R.id.center_title_tv, "field 'centerTitleTv'");
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv' and method 'onClick'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view.setOnClickListener(new RightTitleListener(this, target));
  }

  /**
   * After this the activity's view fields are null, so any later code that dereferences them
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.getAffirmButton = null;
    target.dynamicPhone = null;
    target.affirmDynamicPhone = null;
    target.affirmPwdPhone = null;
    target.regDynamicPasswordButton = null;
    target.qianguiAccountLoading = null;
    target.leftTitleIv = null;
    target.centerTitleTv = null;
    target.rightTitleTv = null;
  }
}
