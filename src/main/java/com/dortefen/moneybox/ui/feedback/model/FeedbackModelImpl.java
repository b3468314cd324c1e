/*
 * Sends feedback traffic through the shared HttpManager: uploadPic posts a bitmap as the "pic"
 * part, submitFeedback posts the form map, and reload cancels both by the tags those calls set.
 */
package com.dortefen.moneybox.ui.feedback.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.network.ResultCallback;

import java.util.Map;

public class FeedbackModelImpl implements FeedbackModel
{
    public Context context;
    private Response.Listener listener = new FeedbackResponseListener(this);

    public FeedbackModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void reload() {
        // Cancelling by tag reaches only requests sent with these exact strings, so the tags here
        // must match those in uploadPic and submitFeedback.
        HttpManager.getInstance(context).cancelRequest("upload_image");
        HttpManager.getInstance(context).cancelRequest("upload_feedback");
    }

    @Override
    public void uploadPic(ResultCallback callback, Bitmap bitmap) {
        HttpManager.getInstance(context).uploadBitmap("https://feedback-api.example/api/feedback/uploadpic","upload_image",callback,"pic",bitmap, null);
    }

    @Override
    public void submitFeedback(ResultCallback callback, Map<String, String> params) {
        HttpManager.getInstance(context).sendPost("https://feedback-api.example/api/feedback/add",params,"upload_feedback",callback);
    }

}
