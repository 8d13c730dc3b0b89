/*
 * Starts the QbSdk X5 environment with the caller's callback, then calls TokenManager.ensureToken.
 */
package com.obdera.web;

import android.content.Context;

import com.obdera.web.bridge.TokenManager;
import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {
	public static void initX5Environment(Context context,
			QbSdk.PreInitCallback callback) {
		QbSdk.initX5Environment(context, callback);
		TokenManager.ensureToken();
	}
}
