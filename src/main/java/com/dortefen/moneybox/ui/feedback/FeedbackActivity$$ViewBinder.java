/*
 * Connects FeedbackActivity's title and fragment container fields to their views by resource id,
 * and sets both fields back to null on unbind.
 */
package com.dortefen.moneybox.ui.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.feedback_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.feedback_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mFragmentContainer = null;
  }
}
