/*
 * Consumes every search key event, down and up, so the dialog does nothing with it, while
 * returning false lets all other keys take their normal path.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截searchkey事件
 */
class SearchKeyListener implements DialogInterface.OnKeyListener {
	final TransitionDialog dialog;

	SearchKeyListener(TransitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return event.getKeyCode() == KeyEvent.KEYCODE_SEARCH;
	}
}
