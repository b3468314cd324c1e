/*
 * Bottom sheet that lets the user pick an image source and reports the choice to an
 * ImageSelectListener. The TransitionDialog is built lazily on the first showDialog and reused
 * afterwards, with slide animations, this object as its callback and click handlers wired on its
 * views. The select and cancel buttons each report a source and then dismiss with animation;
 * background taps and back presses dismiss without reporting anything.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortefen.moneybox.R;

public class ImagePickerDialog implements View.OnClickListener, TransitionDialog.TransitionCallback {

    private Context context;
    private ImageSelectListener listener;

    public ImagePickerDialog(Context context, final ImageSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface ImageSelectListener {
        void onImageSelected(ImageSource imgSource);
    }


    /**
     * Package-private so the background listener can dismiss it; null until the first showDialog.
     */
    TransitionDialog slideDialog;

    public boolean isDialogShowing() {
        return slideDialog != null && slideDialog.isShowing();
    }

    public void showDialog() {
        // Built only once; later calls show the existing dialog again with the same listeners and
        // animations.
        if (slideDialog == null) {
            slideDialog = new TransitionDialog(context, R.style.Theme_Dialog_Generic);

            Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

            slideDialog.setAnimations(showAnim, hideAnim);
            slideDialog.setCallback(this);

            slideDialog.setContentView(R.layout.select_image_view);

            slideDialog.findViewById(R.id.TransitionDialogBackground).setOnClickListener(new ImagePickerBackgroundClickListener(this));
            slideDialog.findViewById(R.id.publish_select_pictrue).setOnClickListener(this);
            slideDialog.findViewById(R.id.publish_cancel).setOnClickListener(this);

            slideDialog.findViewById(R.id.content_layout).setOnClickListener(new ImagePickerContentClickListener(this));
        }

        slideDialog.show();
    }

    /**
     * Back is always consumed: the dialog animates out instead of closing at once, and the
     * listener is not told.
     */
    @Override
    public boolean interceptBack() {
        return dismissDialog();
    }

    /**
     * Relies on showDialog having run, since slideDialog is null before that.
     */
    private boolean dismissDialog() {
        slideDialog.dismissWithAnimation();

        return true;
    }

    @Override
    public void onEnterFinished() {

    }

    @Override
    public void onClick(View v) {
        // The listener is called before the dismiss animation starts, so it runs while the dialog
        // is still on screen.
        if (v.getId() == R.id.publish_select_pictrue) {
            listener.onImageSelected(ImageSource.Album);

            slideDialog.dismissWithAnimation();

        } else if (v.getId() == R.id.publish_cancel) {
            listener.onImageSelected(ImageSource.Cancel);

            slideDialog.dismissWithAnimation();
        }
    }

    /**
     * Camera is declared, but this dialog only ever reports Album or Cancel.
     */
    public enum ImageSource {
        Camera, Album, Cancel
    }

}
