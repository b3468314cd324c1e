/*
 * Fades the TransitionDialogBackground view in on show and fades it out before closing, and the
 * animations can be swapped out. Listener callbacks route to onAnimationEnd, which closes the
 * dialog after the hide animation or notifies the TransitionCallback after the show animation.
 * Back presses go to the callback first, then to dismissWithAnimation.
 */
package com.dortefen.moneybox.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.dortefen.moneybox.R;

/**
 * 自定义浮窗，重写了设置动画功能
 */
public class TransitionDialog extends Dialog implements AnimationListener {

	private static final String TAG = TransitionDialog.class.getSimpleName();

	/**
	 * Field initializers run after Dialog's constructor, so getContext is already available here.
	 */
	Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
	Animation hideAnimation;
	TransitionCallback callback;

	public void setCallback(TransitionCallback callback) {
		this.callback = callback;
	}

	public TransitionDialog(Context context, int defStyle) {
		super(context, defStyle);

		showAnimation.setAnimationListener(this);
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
		hideAnimation.setAnimationListener(this);

		// 拦截searchkey事件
		setOnKeyListener(new SearchKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public void dismissWithAnimation() {
		// Requests made while an animation is still running are ignored rather than closing at
		// once; with no hide animation the dialog closes immediately.
		if (isAnimationFinished()) {
			if (hideAnimation == null) {
				dismiss();
			} else {
				// 重置动画，否则第一次及之后的动画不会有效
				hideAnimation.reset();
				View view = findViewById(R.id.TransitionDialogBackground);
				view.startAnimation(hideAnimation);
			}
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == hideAnimation) {
			Log.d(TAG, "onAnimationEnd.......");
			// Plain dismiss, so the dialog closes without replaying the hide animation.
			dismiss();
		} else if (animation == showAnimation) {
			if (callback != null) {
				callback.onEnterFinished();
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onBackPressed() {
		// Back never reaches Dialog's default cancel here, so a cancel listener is not called by a
		// back press.
		if (callback != null && callback.interceptBack()) {
			// 判断是否有回退栈，交给宿主处理
		} else {
			dismissWithAnimation();
		}
	}

	/**
	 * Either argument may be null: a null in animation makes show skip animating, and a null out
	 * animation makes dismissWithAnimation close at once.
	 */
	public void setAnimations(Animation inAnimation, Animation outAnimation) {
		this.showAnimation = inAnimation;
		if (showAnimation != null) {
			showAnimation.setAnimationListener(this);
		}
		this.hideAnimation = outAnimation;
		if (this.hideAnimation != null) {
			hideAnimation.setAnimationListener(this);
		}
	}

	@Override
	public void show() {
		super.show();
		// 兼容多次show以及show与hide混合的情况
		if (showAnimation != null) {
			showAnimation.reset();
			if (isShowing()) {
				View view = findViewById(R.id.TransitionDialogBackground);
				view.startAnimation(showAnimation);
			} else {
				View view = findViewById(R.id.TransitionDialogBackground);
				view.setAnimation(showAnimation);
			}
		}
	}

	public boolean isAnimationFinished() {
		View background = findViewById(R.id.TransitionDialogBackground);
		Animation hideAnim = background.getAnimation();
		if (hideAnim != null) {
			return hideAnim.hasEnded();
		} else {
			return true;
		}
	}

	/**
	 * interceptBack is asked on each back press; onEnterFinished runs when the current show
	 * animation ends.
	 */
	public interface TransitionCallback {
		/**
		 * 是否拦截回退事件，当返回true时，不会隐藏
		 * @return
		 */
		public boolean interceptBack();

		/**
		 * 进场动画播放完毕时回调
		 */
		public void onEnterFinished();
	}
}
