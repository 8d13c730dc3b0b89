/*
 * Keeps display density values for unit conversion and reads strings through the application
 * context.
 */
package com.obdera.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 屏幕参数与资源读取：density、scaledDensity 在应用启动时由 init 取自应用的显示参数
 */
public class AppUtil {

	/**
	 * Holds system values until init replaces them with the app's own.
	 */
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	public static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
	}

	/** dp转px */
	public static int dip2px(int dp) {
		// Rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * density + 0.5f);
	}

	public static String getString(int resId) {
		return BaseVolleyApplication.mContext.getString(resId);
	}
}
