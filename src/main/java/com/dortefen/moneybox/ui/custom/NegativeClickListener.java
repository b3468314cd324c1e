/*
 * Forwards a negative-button click to the builder's negativeListener with BUTTON_NEGATIVE, but
 * only when no animation is running on dialog_layout.
 */
package com.dortefen.moneybox.ui.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;

import com.dortefen.moneybox.R;

class NegativeClickListener implements View.OnClickListener {
	final AnimatedDialog.Builder builder;
	final View view;
	final Dialog dialog;

	NegativeClickListener(AnimatedDialog.Builder builder, View layout, Dialog dialog) {
		this.builder = builder;
		this.view = layout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		View dialogLayout =  view.findViewById(R.id.dialog_layout);
		Animation anim = dialogLayout.getAnimation();
		// Clicks during the entry or exit animation are dropped, so the listener cannot fire while
		// the dialog is appearing or closing.
		if(anim == null || anim.hasEnded()){
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
