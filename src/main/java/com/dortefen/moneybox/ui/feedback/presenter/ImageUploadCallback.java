package com.dortefen.moneybox.ui.feedback.presenter;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.utils.ToastUtils;

/**
 * Image upload result callback.
 */
class ImageUploadCallback implements ResultCallback {

    final FeedbackPresenterImpl presenter;

    ImageUploadCallback(FeedbackPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errNo, String errInfo, String url, Object post) {
        ToastUtils.showLongToast(presenter.context, presenter.context.getString(R.string.upload_failed) +
                "错误码:" + errNo + "，错误信息:" + errInfo);
        presenter.view.hideLoading();
        // The rest of this batch is cancelled, so its late successes do not count for a retry.
        presenter.model.reload();
        presenter.uploadedCount = 0;
        presenter.imagePaths.clear();
    }

    @Override
    public void onError(NetworkResponse e, Object post) {
        ToastUtils.showLongToast(presenter.context, presenter.context.getString(R.string.network_error));
        presenter.view.hideLoading();
        // The rest of this batch is cancelled, so its late successes do not count for a retry.
        presenter.model.reload();
        presenter.uploadedCount = 0;
        presenter.imagePaths.clear();
    }

    @Override
    public void onSuccess(String url, Object post) {
        presenter.imagePaths.add(url);
        presenter.uploadedCount++;
        // Submits only after every picture has uploaded.
        if(presenter.uploadedCount == presenter.view.getImageCount()) {
            presenter.submit();
            // The reset happens after submit() has built its params; clearing first would send no
            // picture URLs.
            presenter.uploadedCount = 0;
            presenter.imagePaths.clear();
        }
    }
}
