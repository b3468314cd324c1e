/*
 * Handles the result of sending the feedback text: success moves the view to its next step, while
 * a failure or a network error shows a toast and hides the loading view so the user can try again.
 */
package com.dortefen.moneybox.ui.feedback.presenter;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.utils.ToastUtils;

/**
 * Feedback submit Callback
 */
class SubmitCallback implements ResultCallback {

    final FeedbackPresenterImpl presenter;

    SubmitCallback(FeedbackPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errNo, String errInfo, String url, Object post) {
        // Appends the server's error number and message to the localized text.
        ToastUtils.showLongToast(presenter.context, presenter.context.getString(R.string.network_error) +
                "错误码:" + errNo + "错误信息:" + errInfo);
        presenter.view.hideLoading();
    }

    @Override
    public void onError(NetworkResponse e, Object post) {
        ToastUtils.showLongToast(presenter.context, presenter.context.getString(R.string.upload_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onSuccess(String data, Object post) {
        presenter.view.showNextStep();
    }

}
