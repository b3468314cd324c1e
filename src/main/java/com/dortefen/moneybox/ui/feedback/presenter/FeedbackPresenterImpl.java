/*
 * Sends feedback through a FeedbackModel. Images go up one at a time via submitImage;
 * ImageUploadCallback stores each returned URL in imagePaths and counts uploads, and once the
 * count matches the view's image count it calls submit, which packs the text and URLs into request
 * parameters. attachView must run first, since it creates the model both submit methods need.
 */
package com.dortefen.moneybox.ui.feedback.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.ui.feedback.model.FeedbackModel;
import com.dortefen.moneybox.ui.feedback.model.FeedbackModelImpl;
import com.dortefen.moneybox.ui.feedback.model.FeedbackParams;
import com.dortefen.moneybox.ui.feedback.view.FeedbackView;
import com.dortefen.moneybox.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

public class FeedbackPresenterImpl implements FeedbackPresenter {

    FeedbackView view;
    /**
     * Filled by ImageUploadCallback and read by buildRequestParams; the callback clears it only
     * after calling submit, so the URLs are still there when the parameters are built.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Successful uploads in the current batch; set back to 0 after the text is sent or when any
     * upload fails.
     */
    int uploadedCount = 0;
    FeedbackModel model;
    private ResultCallback imageCallback = new ImageUploadCallback(this);
    private ResultCallback textCallback = new SubmitCallback(this);
    Context context;

    public FeedbackPresenterImpl(Context android) {
        this.context = android;
    }

    @Override
    public void submitImage(Bitmap bitmap) {
        // Calls made before attachView are dropped without notice.
        if (model != null) {
            model.uploadPic(imageCallback, bitmap);
        }
    }

    @Override
    public void submit() {
        if (model != null) {
            // Parameters are built at once, reading the view's text and the current imagePaths.
            model.submitFeedback(textCallback, buildRequestParams());
        }
    }

    @Override
    public void attachView(FeedbackView v) {
        model = new FeedbackModelImpl(context);
        view = v;
    }

    @Override
    public void attachViewTo(FeedbackView v, ViewGroup viewGroup) {
        model = new FeedbackModelImpl(context);
        view = v;
    }

    @Override
    public void detachView() {
        // Reloads the model before the view reference is cleared.
        model.reload();
        view = null;
    }

    public Map<String, String> buildRequestParams() {
        FeedbackParams params = new FeedbackParams();
        FeedbackParams.FeedbackContent mcontent = params.new FeedbackContent();
        mcontent.feedContent = view.getContent();
        // Fills picUrl1 to picUrl3 from the URLs in upload order; a count of 0 or above 3 sets no
        // URL field.
        int picCount = imagePaths.size();
        if (picCount == 1) {
            mcontent.picUrl1 = imagePaths.get(0);
        }
        if (picCount == 2) {
            mcontent.picUrl1 = imagePaths.get(0);
            mcontent.picUrl2 = imagePaths.get(1);
        }
        if (picCount == 3) {
            mcontent.picUrl1 = imagePaths.get(0);
            mcontent.picUrl2 = imagePaths.get(1);
            mcontent.picUrl3 = imagePaths.get(2);
        }
        // The content object travels as a JSON string in req, and HttpManager then turns the whole
        // params object into a string map for the request.
        String json = JsonUtils.toJson(mcontent);
        params.req = json;
        return HttpManager.getInstance(context).objectToMap(params);
    }

}
