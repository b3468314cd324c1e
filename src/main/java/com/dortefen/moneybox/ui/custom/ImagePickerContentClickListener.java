/*
 * Do-nothing click handler set on the picker's content layout; a clickable content view consumes
 * taps, so they do not reach the background, which would dismiss the dialog.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class ImagePickerContentClickListener implements View.OnClickListener {
    final ImagePickerDialog picker;

    ImagePickerContentClickListener(ImagePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // ignore content view click.
    }
}
