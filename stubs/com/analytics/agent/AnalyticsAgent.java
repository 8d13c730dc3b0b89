package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the third-party analytics agent that the screens report their resume and pause to.
 * The agent is an outside service and is not rebuilt: both calls do nothing.
 */
public class AnalyticsAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
