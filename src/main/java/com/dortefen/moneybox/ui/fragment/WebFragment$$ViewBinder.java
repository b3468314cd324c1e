/*
 * Butter Knife binder for WebFragment: bind finds the required qiangui_web_root view in source and
 * assigns it to mRoot, failing when it is absent, and unbind sets mRoot back to null. It writes
 * the field directly, so mRoot cannot be private.
 */
package com.dortefen.moneybox.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

// Generated code from Butter Knife. Do not modify!
public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiangui_web_root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.qiangui_web_root, "field 'mRoot'");
  }

  @Override public void unbind(T target) {
    target.mRoot = null;
  }
}
