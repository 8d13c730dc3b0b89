/*
 * Fetches an access token from the server and stores it through PreferenceHelper. buildTokenUrl
 * signs the request by hashing the platform source, app version, current time, a configured
 * private key and the device id, then adds the hash and the plain fields as query parameters.
 * requestToken queues a request for that URL. A response with code "1" has its paramValue decoded
 * by RequestDecoder and parsed for token, longtime and timeout, which are saved together in one
 * write.
 */
package com.obdera.framework.config;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.RequestDecoder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequester {

	@SuppressWarnings("deprecation")
	private static String buildTokenUrl(Context context) {

		String now = DateUtils.formatDate(new Date());
		String version = PackageUtils.getPackageInfo(context).versionName;
		// The device id enters the hash below but is not among the query parameters.
		String deviceID = DeviceUtils.getDeviceId2(context);
		String platformSource = "1";
		String pkey = Md5Util.md5(platformSource + version + now
				+ AppConfig.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + deviceID);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pkey", pkey);
		params.put("platformSource", platformSource);
		params.put("version", version);
		params.put("time", now);

		// The endpoint is the courseapi base followed by the GET_TOKEN_API path, both read from
		// AppConfig.
		String url = AppConfig.getInstance().getProperties().getProperty("courseapi")
				+ AppConfig.getInstance().getProperties().getProperty("GET_TOKEN_API");
		url = StringUtils.buildUrl(url, params);
		return url;
	}

	public static void requestToken(Context context) {
		String url = buildTokenUrl(context);
		Logger.info("request", url);

		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						if (json != null) {
							try {
								JSONObject jsonobj = new JSONObject(json);
								if ("1".equals(jsonobj.optString("code"))) {
									String data = jsonobj.optString("paramValue");
									// If decoding fails, RequestDecoder returns an empty string;
									// parsing that throws a JSONException caught below, so nothing
									// is saved.
									data = RequestDecoder.decode(data);
									JSONObject jsonData = new JSONObject(data);
									if (jsonData != null) {
										String token = jsonData.optString("token");
										String longtime = jsonData.optString("longtime");
										String timeout = jsonData
												.optString("timeout");
										PreferenceHelper.getInstance().saveToken(token, longtime, timeout);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, and any previously stored token stays as it
						// was.
						Logger.error("TOKEN_API_ERROR", error.toString());
					}
				});
		BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);

	}

}
