/*
 * A GET request for the shared VolleyRequest pipeline that logs its URL when created.
 */
package com.obdera.framework.network.request;

import com.android.volley.Request;
import com.obdera.framework.log.Logger;

public class JsonGetRequest extends VolleyRequest {
	/**
	 * 构造方法，设置请求的URL
	 * 
	 * @param url
	 */
	public JsonGetRequest(String url) {
		// GET请求
		super(Request.Method.GET, url);
		Logger.infoFormat("JsonGetRequest", "url=%s", url);
	}
}
