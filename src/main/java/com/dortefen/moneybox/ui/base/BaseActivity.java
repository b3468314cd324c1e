/*
 * Once attached to the window, switches the status bar to dark icons and lets UiUtils adjust the
 * height in the content view's layout params.
 */
package com.dortefen.moneybox.ui.base;

import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.utils.UiUtils;

public abstract class BaseActivity extends TitleActivity {

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		UiUtils.setStatusBarDarkIcon(this, true);
		View content = getWindow().getDecorView().findViewById(android.R.id.content);
		ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
		UiUtils.adjustLayoutHeight(this, layoutParams);
		// The edited params are set back on the view so the new height takes effect on the next
		// layout.
		content.setLayoutParams(layoutParams);
	}
}
