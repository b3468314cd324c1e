/*
 * Click handler for attached thumbnails that reopens the image picker on the owning fragment; it
 * also keeps the decode task that created the thumbnail.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final FeedbackFragment.ImageLoadTask imageTask;
    final FeedbackFragment fragment;

    ImageClickListener(FeedbackFragment.ImageLoadTask imageTask, FeedbackFragment fragment) {
        this.imageTask = imageTask;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPicker();
    }

}
