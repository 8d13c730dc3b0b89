package com.obdera.framework.utils;

import android.content.Context;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.DeviceUtils;

/**
 * The device's key for Encode's offline decoding.
 */
public class KeyUtils {

	public static String getKey(Context context) {
		// The same device id always gives the same key.
		return Md5Util.md5(DeviceUtils.getDeviceId2(context));
	}
}
