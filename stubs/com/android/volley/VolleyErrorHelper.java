package com.android.volley;

import android.content.Context;

import com.obdera.jianshe.gujiashi.R;

/**
 * Stand-in for the app's Volley error-message helper (not part of Volley): the text to show for a
 * failed request.
 */
public class VolleyErrorHelper {

	public static String getMessage(VolleyError error, Context context) {
		if (error instanceof NoConnectionError) {
			return context.getString(R.string.no_internet);
		}
		if (error instanceof TimeoutError || error instanceof ServerError) {
			return context.getString(R.string.generic_server_down);
		}
		return context.getString(R.string.generic_error);
	}
}
