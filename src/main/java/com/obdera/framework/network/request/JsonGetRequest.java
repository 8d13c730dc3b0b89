package com.obdera.framework.network.request;

import com.obdera.framework.log.Logger;

public class JsonGetRequest extends VolleyRequest {
	/**
	 * 构造方法，设置请求的URL
	 * 
	 * @param url
	 */
	public JsonGetRequest(String url) {
		// GET请求
		super(0, url);
		Logger.infoFormat("JsonGetRequest", "url=%s", url);
	}
}
