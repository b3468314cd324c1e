/*
 * Wires PhoneLoginActivity's views for ButterKnife.bind. For each id it looks the view up in the
 * source, casts it into the activity's field and, where the activity handles it, attaches a
 * listener. The get-code button, login button and back icon get click listeners and both input
 * fields get text watchers; the two title texts and the loading view are only assigned. unbind
 * sets the same eight fields back to null.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is missing, so
    // every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.get_affirm_button, "field 'getAffirmButton' and method 'onClick'");
    target.getAffirmButton = finder.castView(view, R.id.get_affirm_button, "field 'getAffirmButton'");
    view.setOnClickListener(new PhoneLoginGetAffirmButtonListener(this, target));
    // The TextView cast below is needed because addTextChangedListener is declared on TextView; a
    // view of another type would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.dynamic_phone, "field 'dynamicPhone' and method 'onTextChanged'");
    target.dynamicPhone = finder.castView(view, R.id.dynamic_phone, "field 'dynamicPhone'");
    ((TextView) view).addTextChangedListener(new PhoneLoginDynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone' and method 'onTextChanged'");
    target.affirmDynamicPhone = finder.castView(view, R.id.affirm_dynamic_phone, "field 'affirmDynamicPhone'");
    ((TextView) view).addTextChangedListener(new PhoneLoginAffirmDynamicPhoneTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.phone_login_btn, "field 'phoneLoginBtn' and method 'onClick'");
    target.phoneLoginBtn = finder.castView(view, R.id.phone_login_btn, "field 'phoneLoginBtn'");
    // setOnClickListener also makes phoneLoginBtn clickable, which is why the activity disables
    // the button only after bind has run.
    view.setOnClickListener(new PhoneLoginButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.left_title_iv, "field 'leftTitleIv' and method 'onClick'");
    target.leftTitleIv = finder.castView(view, R.id.left_title_iv, "field 'leftTitleIv'");
    view.setOnClickListener(new PhoneLoginLeftTitleListener(this, target));
    view = finder.findRequiredView(source, R.id.center_title_tv, "field 'centerTitleTv'");
    target.centerTitleTv = finder.castView(view, R.id.center_title_tv, "field 'centerTitleTv'");
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view = finder.findRequiredView(source, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
    target.qianguiAccountLoading = finder.castView(view, R.id.qiangui_account_loading, "field 'qianguiAccountLoading'");
  }

  @Override
  public void unbind(T target) {
    target.getAffirmButton = null;
    target.dynamicPhone = null;
    target.affirmDynamicPhone = null;
    target.phoneLoginBtn = null;
    target.leftTitleIv = null;
    target.centerTitleTv = null;
    target.rightTitleTv = null;
    target.qianguiAccountLoading = null;
  }
}
