/*
 * Reads the app's own package record and signature from PackageManager, and closes the app through
 * ActivityManager.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obdera.framework.ActivityManager;
import com.obdera.framework.crypto.Md5Util;

/**
 * 应用包信息
 */
public class PackageUtils {

	public static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 fill only basic fields such as version name and code; a missing package
			// gives null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** MD5 of the app's first signing certificate, "" when it has none */
	@SuppressWarnings("deprecation")
	public static String getSignature(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures != null && signatures.length > 0) {
				// toCharsString gives the certificate as hex text, and that text is hashed.
				return Md5Util.md5(signatures[0].toCharsString());
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Closes every activity on the stack and ends the process. */
	public static void exitApp(Context context) {
		ActivityManager.getInstance().finishAllActivities();
		// Nothing after this call runs; activities are finished first so the stack is closed
		// before the process ends.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
