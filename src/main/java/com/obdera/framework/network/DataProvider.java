/*
 * Base for one-shot data requests. The constructor builds a GET or POST request and registers this
 * object as its callback, and execute puts that request on the application's Volley queue. Results
 * arrive through onSuccess and onFailure, which forward to handleSuccess and handleFailure for
 * subclasses to implement.
 */
package com.obdera.framework.network;

import com.android.volley.Request;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.network.request.JsonGetRequest;
import com.obdera.framework.network.request.JsonPostRequest;
import com.obdera.framework.network.request.ProviderCallback;
import com.obdera.framework.network.request.VolleyRequest;

import java.util.Map;

public abstract class DataProvider implements ProviderCallback {

	private String tag = "NormalProvider";
	VolleyRequest request;

	public DataProvider(int method, String url,
			final Map<String, String> params) {
		// 设置URL，设置回调
		if (method == Request.Method.GET) {
			request = new JsonGetRequest(url);
		} else if (method == Request.Method.POST) {
			// POST parameters are captured from the constructor argument and handed back on
			// demand; null is logged and still returned.
			request = new JsonPostRequest(url) {
				@Override
				public Map<String, String> getRequestParams() {
					if (params == null) {
						Logger.error(tag, "未设置params");
					}
					return params;
				}
			};
		} else {
			// default
			request = new JsonGetRequest(url);
		}
		// Without this the request has no listener, and its results would be dropped.
		request.setListener(this);
	}

	/**
	 * 请求数据
	 * 
	 */
	public void execute() {
		BaseVolleyApplication.getInstance().addToRequestQueue(this.request);
	}

	@Override
	public void onSuccess(String json) {
		handleSuccess(json);
	}

	@Override
	public void onFailure(String errorMsg) {
		handleFailure(errorMsg);
	}

	/**
	 * 处理请求到的数据
	 * 
	 * @param json
	 */
	public abstract void handleSuccess(String json);

	/**
	 * 处理失败信息
	 * 
	 * @param errorMsg
	 *            错误信息
	 */
	public abstract void handleFailure(String errorMsg);
}
