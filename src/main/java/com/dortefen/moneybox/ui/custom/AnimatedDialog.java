/*
 * Builds an alert-style dialog whose dialog_layout view plays an overshoot entry animation and
 * must finish an exit animation before the window really closes. Builder collects title, message,
 * buttons and content views, then create inflates request_dialog and binds each part into it. show
 * starts the entry animation and dismiss starts the exit animation. onAnimationEnd then performs
 * the real super.dismiss once the exit animation ends. Click listeners in this package read the
 * builder's fields at click time and go through the overridden dismiss.
 */
package com.dortefen.moneybox.ui.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.custom.interpolator.SoftOvershootInterpolator;
import com.dortefen.moneybox.utils.Logger;
import com.dortefen.moneybox.utils.UiUtils;

public class AnimatedDialog extends Dialog implements AnimationListener {

	public interface BackInterceptor {
		/**
		 * 返回true不会触发主动关闭
		 * @return
		 */
		public boolean onBackPressedIntercept();
	}

	Animation enterAnimation;
	private BackInterceptor backInterceptor;

	public void setBackInterceptor(BackInterceptor backInterceptor) {
		this.backInterceptor = backInterceptor;
	}

	/**
	 * Both animations report to this dialog, so onAnimationEnd can tell them apart by identity;
	 * the overshoot interpolator makes the entry briefly pass its end value before settling.
	 */
	public AnimatedDialog(Context context, int defStyle) {
		super(context, defStyle);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);
		enterAnimation.setInterpolator(new SoftOvershootInterpolator());
		enterAnimation.setAnimationListener(this);

		exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out);
		exitAnimation.setAnimationListener(this);

		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onBackPressed() {
		if (backInterceptor != null && backInterceptor.onBackPressedIntercept()) {
			// 判断是否有回退栈，交给宿主处理
		} else {
			// Default handling cancels a cancelable dialog, which reaches the overridden dismiss
			// and its exit animation.
			super.onBackPressed();
		}
	}

	Animation exitAnimation;

	@Override
	public void show() {
		// super.show runs first so dialog_layout exists; reset rewinds the entry animation so each
		// later show replays it from the start.
		super.show();
		// 兼容多次show
		enterAnimation.reset();
		// startAnimation runs at once on a showing window, while setAnimation only attaches the
		// animation so it starts on the next draw.
		if (isShowing()) {
			View view = findViewById(R.id.dialog_layout);
			view.startAnimation(enterAnimation);
		} else {
			View view = findViewById(R.id.dialog_layout);
			view.setAnimation(enterAnimation);
		}
	}

	@Override
	public void dismiss() {
		// The exit animation starts only when nothing is animating dialog_layout, and the window
		// closes later in onAnimationEnd; a dismiss during the exit animation also closes at once.
		if (isAnimationFinished()) {
			exitAnimation.reset();
			View view = findViewById(R.id.dialog_layout);
			view.startAnimation(exitAnimation);
		} else {
			// Still entering: closed at once.
			super.dismiss();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// super.dismiss bypasses the override, which would otherwise start the exit animation
		// again.
		if (animation == exitAnimation) {
			Logger.debug("dlg", "onAnimationEnd.......");
			super.dismiss();
		} else if (animation == enterAnimation) {

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Checks whichever animation is attached to dialog_layout, entry or exit; with none attached
	 * it reports finished.
	 */
	public boolean isAnimationFinished() {
		View dialogLayout = findViewById(R.id.dialog_layout);
		Animation hideAnim = dialogLayout.getAnimation();
		if (hideAnim != null) {
			return hideAnim.hasEnded();
		} else {
			return true;
		}
	}

	/**
	 * Setters only store values and return this, and views are touched only in create. The click
	 * listeners still read positiveListener, negativeListener and dismissOnOutsideClick from the
	 * builder at click time.
	 */
	public static class Builder {
		private LayoutInflater inflater;
		private Context context;
		private String title;
		private String message;
		private String positiveText, negativeText;
		/**
		 * -1 in messageGravity, messageTextSize and buttonTextColor means unset, and the layout's
		 * own value is kept.
		 */
		private int messageGravity = -1;
		private float messageTextSize = -1;
		private int buttonTextColor = -1;
		private BackInterceptor backInterceptor;
		private View customView;
		private View contentView;
		private SpannableStringBuilder styledMessage;
		DialogInterface.OnClickListener positiveListener, negativeListener;
		private int titleAlignment;
		private int titleExtra;
		private boolean titleFlag;
		private int positiveStyle;

		boolean dismissOnOutsideClick;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		public Builder setTitle(String title) {
			return setTitleAligned(title, true);
		}

		/**
		 * Gravity.LEFT becomes the alignment and center is stored as titleFlag; bindTitle centers
		 * only when setTitleStyle gets Gravity.CENTER_HORIZONTAL.
		 */
		public Builder setTitleAligned(String title, boolean center) {
			return setTitleStyle(title, Gravity.LEFT, center, 0);
		}

		/**
		 * 设置标题
		 * @param title
		 * @param titleAlignment 为Gravity.CENTER_HORIZONTAL时标题居中
		 * @param titleFlag
		 * @param titleExtra
		 * @return
		 */
		public Builder setTitleStyle(String title, int titleAlignment, boolean titleFlag, int titleExtra) {
			this.title = title;
			this.titleAlignment = titleAlignment;
			this.titleFlag = titleFlag;
			this.titleExtra = titleExtra;
			return this;
		}

		public Builder setCustomView(View customView) {
			this.customView = customView;
			return this;
		}

		public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		public Builder setBackInterceptor(BackInterceptor backInterceptor) {
			this.backInterceptor = backInterceptor;
			return this;
		}

		@SuppressLint("Override")
		public AnimatedDialog create() {

			// instantiate the dialog with the custom Theme
			final AnimatedDialog dialog = new AnimatedDialog(context, R.style.RequestDialog);
			View layout = inflater.inflate(R.layout.request_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			// animation background, dismiss when touched
			layout.setOnClickListener(new DismissClickListener(this, dialog));

			bindTitle(layout);

			// false means no button text was set and the button panel is hidden; the value is
			// passed on to applyLayout.
			boolean content = bindButtons(dialog, layout);

			bindContent(layout);

			applyLayout(layout, content);

			if (backInterceptor != null) {
				dialog.setBackInterceptor(backInterceptor);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		public AnimatedDialog createAndShow() {
			final AnimatedDialog dialog = create();
			dialog.show();
			return dialog;
		}

		/**
		 * textSize is applied in pixels, not sp, so 42f gives 42 px on any screen; a styled
		 * message ignores both values.
		 */
		public Builder setMessageStyle(int textAlignment, float textSize) {
			this.messageGravity = textAlignment;
			this.messageTextSize = textSize;
			return this;
		}

		public Builder setButtonTextColor(int color) {
			this.buttonTextColor = color;
			return this;
		}

		private void bindTitle(View layout) {

			LinearLayout topPanel = (LinearLayout) layout.findViewById(R.id.topPanel);
			TextView titleView = (TextView) topPanel.findViewById(R.id.title);

			// New RelativeLayout params centered in the parent replace those from the layout XML.
			if (titleAlignment == Gravity.CENTER_HORIZONTAL) {
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				param.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleView.setLayoutParams(param);
			}

			if (styledMessage != null) {
				// 有styled，默认标题字号18
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}

			titleView.setText(title);
			// isEmpty covers both null and "", hiding the whole top panel.
			if (TextUtils.isEmpty(title)) {
				topPanel.setVisibility(View.GONE);
			}
		}

		private boolean bindButtons(final Dialog dialog, View layout) {
			boolean content = true;
			if (positiveText == null && negativeText == null) {
				layout.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
				content = false;
			} else {
				// With exactly one button, both spacers show and dialog_btn_divider hides.
				if ((positiveText != null && negativeText == null) ||
						(positiveText == null && negativeText != null)) {
					layout.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
					layout.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
					layout.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
				}
				if (positiveText != null) {

					((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
					if (buttonTextColor != -1) {
						((Button) layout.findViewById(R.id.positiveButton)).setTextColor(buttonTextColor);
					}
					if (positiveStyle != 0) {
						((Button) layout.findViewById(R.id.positiveButton)).setTextAppearance(context, R.style.DialogButtonTextStyle);
					}
					// The click handler passes the click on but does not dismiss, so the supplied
					// listener must close the dialog if needed; with no listener, no handler is
					// set.
					if (positiveListener != null) {
						((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, layout, dialog));
					}
				} else {
					layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
				}
				if (negativeText != null) {
					((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
					if (negativeListener != null) {
						((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, layout, dialog));
					}
				} else {
					layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
				}
			}
			return content;
		}

		private void bindContent(View layout) {
			LinearLayout contentPanel = (LinearLayout) layout.findViewById(R.id.contentPanel);

			// Order of precedence is styledMessage, message, contentView, customView; only the
			// first one set is bound.
			if (message != null || styledMessage != null) {
				TextView messageView = (TextView) layout.findViewById(R.id.message);

				// A styled message forces left gravity and 16 sp.
				if (styledMessage != null) {
					// 有styled，默认正文字号16
					messageView.setText(styledMessage);
					messageView.setGravity(Gravity.LEFT);
					messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else {
					if (messageTextSize != -1) {
						messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
					}
					if (messageGravity != -1) {
						messageView.setGravity(messageGravity);
					}
					messageView.setText(message);
				}

			} else {
				if (contentView != null) {
					// removeAllViews drops the inflated children, including the message view,
					// before the new view fills the panel.
					contentPanel.removeAllViews();
					contentPanel.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				} else if (customView != null) {
					contentPanel.removeAllViews();

					// 自定义View，左右留白
					int padding = UiUtils.dpToPx(context, 20);
					// Overwrites the custom view's padding, including top and bottom, which become
					// 0.
					customView.setPadding(padding, 0, padding, 0);

					contentPanel.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}

		}

		private void applyLayout(View layout, boolean content) {
		}
	}

}
