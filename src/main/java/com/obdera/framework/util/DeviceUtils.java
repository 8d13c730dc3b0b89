package com.obdera.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdera.startup.device.DeviceInfo;

/**
 * 设备与应用信息：app key、版本名、设备号等由 DeviceInfo 提供，这里补充版本号与渠道
 */
public class DeviceUtils extends DeviceInfo {

	/** versionCode of the installed app, 0 when unknown */
	public static int getVersionCode(Context context) {
		PackageInfo info = PackageUtils.getPackageInfo(context);
		// 0 also covers a failed package lookup, which PackageUtils returns as null.
		return info == null ? 0 : info.versionCode;
	}

	/** The manifest meta-data CHANNEL, "" when the manifest has none */
	public static String getChannelId(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				// A CHANNEL entry that is not a string, such as a number, gives null from
				// getString and so "".
				return StringUtils.normalize(ai.metaData.getString("CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
