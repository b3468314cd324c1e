/*
 * Forwards every global layout pass of the content view's tree to its KeyboardResizer, which
 * decides whether the content height must change.
 */
package com.dortefen.moneybox.utils;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final KeyboardResizer owner;

	KeyboardLayoutListener(KeyboardResizer resizer) {
		owner = resizer;
	}

	@Override
	public void onGlobalLayout() {
		owner.adjustContentHeight();
	}


}
