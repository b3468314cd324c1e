package com.dortefen.moneybox.ui.custom.interpolator;

import android.view.animation.OvershootInterpolator;

/**
 * A soft version of the OvershootInterpolator.
 */
public class SoftOvershootInterpolator extends OvershootInterpolator {

	
	private final float overshootTension;
	public SoftOvershootInterpolator() {
		super();
		// The overshoot peak is 1 + 0.03 = 1.03, reached at input 0.5.
		overshootTension = 0.03f;
	}

	/**
	 * Map input value between [0,1] to an output value that rises along a sine curve
	 * to 1 + overshootTension at 0.5 and then falls back along a parabola to 1.
	 */
	@Override
	public float getInterpolation(float input) {
		float result;
		// Both branches meet at 1.03 when input is 0.5. The parabola gives 4·0.03·0.5·(−1.5) + 1 +
		// 0.12 = 1.03, and at input 1 it gives −0.12 + 1 + 0.12 = 1.
		if (input < 0.5) {
			// Sine function from [0,0.5]->[0,1+overshootTension]
			result = (float) ((1.0f + overshootTension) * Math.sin(input * Math.PI));
		} else {
			// Parabolic function from [0.5,1]->[1+overshootTension,1]
			result = 4 * overshootTension * input * (input - 2.0f) + 1.0f + overshootTension * 4.0f;
		}
		return result;
	}
}
