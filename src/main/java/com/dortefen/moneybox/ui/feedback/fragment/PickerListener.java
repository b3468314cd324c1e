/*
 * Routes the picker dialog's choice to the feedback fragment: only the album source opens the
 * album screen, and any other source is ignored here.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import com.dortefen.moneybox.ui.custom.ImagePickerDialog;

/**
 * 用户选择图片
 */
class PickerListener implements ImagePickerDialog.ImageSelectListener {

    final FeedbackFragment fragment;

    PickerListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelected(ImagePickerDialog.ImageSource source) {
        if (ImagePickerDialog.ImageSource.Album == source) {
            fragment.openAlbum();
        }
    }
};
