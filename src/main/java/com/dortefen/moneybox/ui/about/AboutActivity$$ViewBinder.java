/*
 * Binds an AboutActivity's view fields and click handlers once its layout is inflated, and clears
 * those fields again. bind looks up each id in the source, casts it into the matching target
 * field, and gives the five clickable ids a listener that sends the click to the target's OnClick,
 * which then branches on the view id. unbind only nulls the fields that bind set, so it must come
 * after bind.
 */
package com.dortefen.moneybox.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, with the quoted text naming the field or method, when the id is
   * missing from the source, so a layout lacking any of these ids stops binding there with the
   * earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiangui_title, "field 'qianguiTitle'");
    target.qianguiTitle = finder.castView(view, R.id.qiangui_title, "field 'qianguiTitle'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.service_phone_ll, "field 'servicePhoneLl' and method 'OnClick'");
    target.servicePhoneLl = finder.castView(view, R.id.service_phone_ll, "field 'servicePhoneLl'");
    // The listener receives the binder and the target so it can later call back into the activity;
    // each clickable view gets its own listener instance.
    view.setOnClickListener(new ServicePhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.official_accounts_ll, "field 'officialAccountsLl' and method 'OnClick'");
    target.officialAccountsLl = finder.castView(view, R.id.official_accounts_ll, "field 'officialAccountsLl'");
    view.setOnClickListener(new OfficialAccountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.qq_group_ll, "field 'qqGroupLl' and method 'OnClick'");
    target.qqGroupLl = finder.castView(view, R.id.qq_group_ll, "field 'qqGroupLl'");
    view.setOnClickListener(new QqGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.check_version_ll, "field 'checkVersionLl' and method 'OnClick'");
    target.checkVersionLl = finder.castView(view, R.id.check_version_ll, "field 'checkVersionLl'");
    view.setOnClickListener(new CheckVersionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.service_phone_tv, "field 'servicePhoneTv'");
    target.servicePhoneTv = finder.castView(view, R.id.service_phone_tv, "field 'servicePhoneTv'");
    view = finder.findRequiredView(source, R.id.official_num_tv, "field 'officialNumTv'");
    target.officialNumTv = finder.castView(view, R.id.official_num_tv, "field 'officialNumTv'");
    view = finder.findRequiredView(source, R.id.qq_group_num_tv, "field 'qqGroupNumTv'");
    target.qqGroupNumTv = finder.castView(view, R.id.qq_group_num_tv, "field 'qqGroupNumTv'");
    view = finder.findRequiredView(source, R.id.is_new_version_tv, "field 'isNewVersionTv'");
    target.isNewVersionTv = finder.castView(view, R.id.is_new_version_tv, "field 'isNewVersionTv'");
    // The back icon gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.qiangui_title_iv_goback, "method 'OnClick'");
    view.setOnClickListener(new GoBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.qianguiTitle = null;
    target.versionTv = null;
    target.servicePhoneLl = null;
    target.officialAccountsLl = null;
    target.qqGroupLl = null;
    target.checkVersionLl = null;
    target.servicePhoneTv = null;
    target.officialNumTv = null;
    target.qqGroupNumTv = null;
    target.isNewVersionTv = null;
  }
}
