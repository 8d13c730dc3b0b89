/*
 * Hides the window title; requestWindowFeature must run before setContentView or Android throws.
 */
package com.obdera.framework.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Activity 窗口设置：页面自带标题栏，去掉系统标题
 */
public class ActivityUtils {

	public static void setupWindow(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
