/*
 * What the presenter needs from the form: the text, the number of attached images, and hooks for
 * success and for ending the loading state.
 */
package com.dortefen.moneybox.ui.feedback.view;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

public interface FeedbackView extends ViewItem {

    void showNextStep();

    void hideLoading();

    String getContent();

    int getImageCount();

}
