package com.dortefen.moneybox.ui.feedback.model;

import com.a.a.t;

/**
 * Response listener whose callback does nothing with the response.
 */
class FeedbackResponseListener implements t.b {

    final FeedbackModelImpl model;

    FeedbackResponseListener(FeedbackModelImpl feedbackModel) {
        model = feedbackModel;
    }

    // Responses are ignored.
    @Override
    public void a(Object response) {
    }
}
