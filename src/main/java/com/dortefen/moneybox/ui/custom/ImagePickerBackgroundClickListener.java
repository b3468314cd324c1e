/*
 * Click handler for the picker's background view: a tap outside the content dismisses the slide-in
 * dialog with its exit animation, without telling the image listener.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class ImagePickerBackgroundClickListener implements View.OnClickListener {
    final ImagePickerDialog picker;

    ImagePickerBackgroundClickListener(ImagePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.slideDialog.dismissWithAnimation();
    }
}
