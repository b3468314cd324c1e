/*
 * Contract for the feedback screen's network work: uploading one picture and posting the feedback
 * form, each reporting through a ResultCallback, plus reload from Reloadable.
 */
package com.dortefen.moneybox.ui.feedback.model;

import android.graphics.Bitmap;

import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.ui.fragment.base.Reloadable;

import java.util.Map;

public interface FeedbackModel extends Reloadable {

    void uploadPic(ResultCallback callback, Bitmap bitmap);

    void submitFeedback(ResultCallback callback, Map<String,String> params);

}
