package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for Tencent X5 (not served): no X5 core can be had, so the start ends at once and
 * reports that the web views run on the system core.
 */
public class QbSdk {

	public interface PreInitCallback {
		void onCoreInitFinished();

		void onViewInitFinished(boolean isX5Core);
	}

	public static void initX5Environment(Context context, PreInitCallback callback) {
		if (callback != null) {
			callback.onCoreInitFinished();
			callback.onViewInitFinished(false);
		}
	}
}
