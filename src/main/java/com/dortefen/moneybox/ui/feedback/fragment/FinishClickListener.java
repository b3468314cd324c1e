/*
 * Click handler that ends the activity hosting the given FeedbackSuccessFragment; getActivity() is
 * read at click time, so the fragment must still be attached.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FeedbackSuccessFragment fragment;

    FinishClickListener(FeedbackSuccessFragment feedbackSuccessFragment) {
        fragment = feedbackSuccessFragment;
    }

    @Override
    public void onClick(View paramView) {
        fragment.getActivity().finish();
    }
}
