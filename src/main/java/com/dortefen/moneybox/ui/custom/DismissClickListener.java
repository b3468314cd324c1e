/*
 * Handles taps on an AnimatedDialog's layout root, calling its animated dismiss only when the
 * builder's dismissOnOutsideClick is set at tap time.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AnimatedDialog.Builder builder;
	final AnimatedDialog dialog;

	DismissClickListener(AnimatedDialog.Builder builder, AnimatedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (builder.dismissOnOutsideClick) {
			dialog.dismiss();
		}
	}
}
