/*
 * Volley listener bound to a FeedbackModelImpl, which creates one per instance as its listener
 * field.
 */
package com.dortefen.moneybox.ui.feedback.model;

import com.android.volley.Response;

class FeedbackResponseListener implements Response.Listener {

    final FeedbackModelImpl model;

    FeedbackResponseListener(FeedbackModelImpl feedbackModel) {
        model = feedbackModel;
    }

    // Responses are ignored.
    @Override
    public void onResponse(Object response) {
    }
}
