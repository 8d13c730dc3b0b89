/*
 * Builds a one-line app description for logs, such as "app: <package> 1.2 (12)".
 */
package com.obdera.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.obdera.framework.util.PackageUtils;

/**
 * 应用信息（日志用）
 */
public class AppInfo {

	public static String getInfo(Context context) {
		PackageInfo info = PackageUtils.getPackageInfo(context);
		if (info == null) {
			// Without package info, only the package name is given.
			return "app: " + context.getPackageName();
		}
		return "app: " + info.packageName + " " + info.versionName + " (" + info.versionCode + ")";
	}
}
