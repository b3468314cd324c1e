/*
 * Collects UI helpers: dp-to-px conversion, a shake animation, status bar icon colouring, and
 * resizing a layout to clear a navigation bar. The icon colouring reads vendor window flags by
 * reflection and logs or prints any failure without rethrowing. adjustLayoutHeight relies on
 * hasNavigationBar, which combines a framework resource with a system property override.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.dortefen.moneybox.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * UI相关工具类
 * 
 */
public class UiUtils {
	/**
	 * dp px 转换
	 * 
	 */
	public static int dpToPx(Context context, float dp) {
		float densityDPI = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which is 28 px.
		return (int) (dp * densityDPI + 0.5f);
	}

	/**
	 * 抖动效果
	 * 
	 */
	public static void shakeView(Context context, View view) {
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
	}

	/**
	 * 修改状态栏icon颜色
	 * 
	 * @param dark
	 *            是否使用深色图标
	 */
	public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
		// The two checks are independent, so a device passing both gets both vendor flag changes.
		if (RomDetector.isMiui()) {
			setMiuiDarkIcon(activity, dark);
		}
		if (RomDetector.hasSmartBar()) {
			setMeizuDarkIcon(activity, dark);
		}
	}

	private static void setMiuiDarkIcon(Activity activity, boolean dark) {
		Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			int darkModeFlag = 0;
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask; with the mask set to darkModeFlag, only that
			// bit is set or cleared and other extra flags stay as they are.
			extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void setMeizuDarkIcon(Activity activity, boolean dark) {
		WindowManager.LayoutParams windowParams;
		Window window = activity.getWindow();
		if (window != null) {
			try {
				windowParams = window.getAttributes();
				// Both fields are looked up by reflection on the framework's LayoutParams; where
				// they are missing, the exception is logged and the window is left unchanged.
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The flag constant is static, so it is read with a null instance, while
				// meizuFlags is read from this window's attributes.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(windowParams);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(windowParams, value);
				// The modified attributes take effect only once they are passed back to the window
				// here.
				window.setAttributes(windowParams);
			} catch (Exception e) {
				Logger.error("MeiZu", "setStatusBarDarkIcon: failed");
			}
		}
	}

	/**
	 * 在一些位置可能由于手机虚拟按键的问题，可能遮盖下面的按钮，因此需要动态适配相关按钮的位置.
	 * @param layoutParams 最外层RelativeLayout的布局
	 */
	public static void adjustLayoutHeight(Activity activity, ViewGroup.LayoutParams layoutParams) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		// Without a navigation bar, the given layout params keep their height.
		if (hasNavigationBar(activity)) {
			if ("meizu".equalsIgnoreCase(android.os.Build.BRAND) ||
					"MX4".equals(android.os.Build.MODEL) ||
					"M351".equals(android.os.Build.MODEL)) {
				layoutParams.height = height - activity.getResources().getDimensionPixelSize(R.dimen.meizu_minus_height);
			} else if ("huawei".equalsIgnoreCase(android.os.Build.BRAND) ||
					"HONOR".equals(android.os.Build.BRAND)){
				layoutParams.height = height - activity.getResources().getDimensionPixelSize(R.dimen.huawei_minus_height);
			} else if ("motorola".equalsIgnoreCase(android.os.Build.BRAND)) { // 摩托罗拉
				layoutParams.height = height - activity.getResources().getDimensionPixelSize(R.dimen.moto_minus_height);
			} else {
				// Other brands subtract the same dimension as the Motorola branch.
				layoutParams.height = height - activity.getResources().getDimensionPixelSize(R.dimen.moto_minus_height);
			}
		}
	}

	/**
	 * 判断手机是否存在虚拟按键导航栏.
	 */
	public static boolean hasNavigationBar(Context context)
	{
		Resources rs = context.getResources();
		// getIdentifier returns 0 when the resource does not exist, leaving the result false
		// unless the property below overrides it.
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean result = false;
		if (id > 0)
		{
			result = rs.getBoolean(id);
		}
		try
		{
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			// A qemu.hw.mainkeys value of "1" means hardware keys, so no bar; "0" forces a bar.
			// Any other value, or a reflection failure, keeps the resource's answer.
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride))
			{
				result = false;
			} else if ("0".equals(navBarOverride))
			{
				result = true;
			}
		} catch (Exception e)
		{}
		return result;
	}
}
