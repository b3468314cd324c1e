/*
 * An EditText that clears its text when a touch begins inside a square at its right edge, as wide
 * as the view is tall. The press is remembered from ACTION_DOWN to ACTION_UP, and it is dropped
 * after more than ten move events or on a cancel. Every event is still passed on to the normal
 * EditText handling, so the cursor and focus behave as usual.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dortefen.moneybox.R;

public class AutoClearEditView extends EditText {
	Drawable clearIcon;
	private boolean clearPressed = false;
	private int moveCount;

	public AutoClearEditView(Context context) {
		super(context);
	}

	public AutoClearEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getContext().getResources().getDrawable(
				R.drawable.auto_clear_edit_icon);

		addTextChangedListener(new ClearIconWatcher(this));

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The clear zone runs from width minus height to the right edge. For example, a view 300
		// wide and 48 tall reacts to x strictly between 252 and 300, at any y strictly inside the
		// view.
		int clearLeft = this.getWidth() - this.getHeight();
		int right = this.getWidth();
		int bottom = this.getHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			if ((x > clearLeft) && (x < right) && (y > 0) && (y < bottom)) {
				clearPressed = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Moves are counted per gesture, so the counter restarts at each release. A press that
			// started in the zone clears the text wherever the finger lifts.
			moveCount = 0;
			if (clearPressed) {
				this.clearText();
				clearPressed = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			moveCount ++;
			// 整个操作中移动事件超过10次, 取消
			if (moveCount > 10) {
				clearPressed = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A gesture taken over by a parent ends here without a release.
			moveCount = 0;
			clearPressed = false;
			break;
		}

		return super.onTouchEvent(event);
	}

	private void clearText() {
		this.setText("");
		// Clearing also removes the right compound drawable, so the text and the icon disappear
		// together.
		setClearDrawable(null);
	}

	final void setClearDrawable(Drawable drawable) {
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// intrinsic size first. A null argument removes the right drawable.
		if (drawable != null)
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
		setCompoundDrawables(null, null, drawable, null);
	}

	public void setClearButton(Drawable buttonIcon) {
		clearIcon = buttonIcon;
	}
}
