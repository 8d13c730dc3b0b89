/*
 * Sends one GET request through the application's shared Volley queue to report that the web
 * module was opened. The query parameters come from the app config, the device and the stored
 * token. The response or error is only logged.
 */
package com.obdera.web.stat;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.PreferenceHelper;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 页面统计：取得 token 后上报一次网页模块的打开（应用、版本、时间），
 * pkey 为 MD5(平台编号 + 版本号 + 时间 + token + 个人秘钥3)
 */
public class PageStatReporter {

	public void report() {
		Context context = BaseVolleyApplication.mContext;
		Properties config = AppConfig.getInstance().getProperties();
		// This fixed platform code is sent as platformSource and also starts the hashed string.
		String platformSource = "1";
		String version = DeviceUtils.getVersionName(context);
		// One formatted time value feeds both the time parameter and the hash, so the server can
		// recompute the same pkey.
		String time = DateUtils.format(new Date());
		String token = PreferenceHelper.getInstance().getToken();
		Map<String, String> params = new HashMap<String, String>();
		params.put("platformSource", platformSource);
		params.put("version", version);
		params.put("time", time);
		params.put("token", token);
		params.put("appkey", DeviceUtils.getAppKey(context));
		// The pieces are joined in this order with no separators. appkey is sent but not part of
		// the hash.
		params.put("pkey", Md5Util.md5(platformSource + version + time + token + config.getProperty("PERSONAL_KEY3")));
		// The endpoint is the courseapi property followed directly by the PAGE_STAT_API property,
		// with no separator added here.
		String url = StringUtils.buildUrl(config.getProperty("courseapi") + config.getProperty("PAGE_STAT_API"), params);
		// Nothing is retried; a failure only logs the VolleyError.
		BaseVolleyApplication.getInstance().addToRequestQueue(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Logger.info("PageStatReporter", response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.error("PageStatReporter", String.valueOf(error));
			}
		}));
	}
}
