/*
 * A POST request whose form parameters come from the subclass: Volley asks getParams for the body
 * fields, and this class passes that call on to getRequestParams.
 */
package com.obdera.framework.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.obdera.framework.log.Logger;

import java.util.Map;

public abstract class JsonPostRequest extends VolleyRequest {

	public JsonPostRequest(String url) {
		super(Request.Method.POST, url);
		Logger.infoFormat("JsonPostRequest", "url=%s", url);
	}

	/**
	 * 请求的参数
	 * 
	 * @return 将参数封成Map
	 */
	public abstract Map<String, String> getRequestParams();

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return getRequestParams();
	}
}
