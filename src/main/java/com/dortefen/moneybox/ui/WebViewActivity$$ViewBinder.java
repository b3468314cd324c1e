/*
 * Connects WebViewActivity's title view for the view-injection library: bind looks up the required
 * qiangui_title view and casts it into mTitleView, and unbind sets the field back to null.
 */
package com.dortefen.moneybox.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class WebViewActivity$$ViewBinder<T extends com.dortefen.moneybox.ui.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiangui_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.qiangui_title, "field 'mTitleView'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
  }
}
