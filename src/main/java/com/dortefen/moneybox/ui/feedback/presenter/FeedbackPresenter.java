/*
 * Contract for sending feedback: submitImage uploads one picture, and submit sends the text with
 * any uploaded picture URLs.
 */
package com.dortefen.moneybox.ui.feedback.presenter;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.feedback.view.FeedbackView;
import com.dortefen.moneybox.ui.fragment.base.PresenterView;

public interface FeedbackPresenter extends PresenterView<FeedbackView> {

    void submitImage(Bitmap bitmap);

    void submit();
}
