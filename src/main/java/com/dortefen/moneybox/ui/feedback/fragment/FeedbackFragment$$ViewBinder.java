/*
 * Connects the seven view fields of FeedbackFragment to their views inside the given source, the
 * inflated fragment layout, and resets each field to null on unbind so the fragment keeps no view
 * references afterwards.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortefen.moneybox.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the field name in its message if the id is absent, so
    // all seven ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.feedback_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.feedback_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.add_img_btn, "field 'mAddImage'");
    target.mAddImage = finder.castView(view, R.id.add_img_btn, "field 'mAddImage'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view = finder.findRequiredView(source, R.id.img_area, "field 'mImageArea'");
    target.mImageArea = finder.castView(view, R.id.img_area, "field 'mImageArea'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mFeedbackContent'");
    target.mFeedbackContent = finder.castView(view, R.id.feedback_content, "field 'mFeedbackContent'");
    view = finder.findRequiredView(source, R.id.length_txt, "field 'mLengthText'");
    target.mLengthText = finder.castView(view, R.id.length_txt, "field 'mLengthText'");
  }

  @Override public void unbind(T target) {
    // Must clear the same fields that bind sets; a field left out here would keep its view after
    // unbind.
    target.mEditText = null;
    target.mAddImage = null;
    target.mSubmitBtn = null;
    target.mImageArea = null;
    target.mLoadingView = null;
    target.mFeedbackContent = null;
    target.mLengthText = null;
  }
}
