/*
 * Base Volley request that returns the response body as a string and reports the outcome to a
 * single ProviderCallback. Success goes through parseNetworkResponse, deliverResponse and
 * notifySuccess. Errors go through deliverError to an internal listener that reduces them to a
 * message. With no callback set, both outcomes are dropped without notice.
 */
package com.obdera.framework.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class VolleyRequest extends Request<String> {
	private ProviderCallback listener;

	private  Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Fallback used when the error is null or carries no message.
			String errorMsg = "request fail";
			try {
				if (error != null) {
					errorMsg = error.getMessage() != null ? error.getMessage()
							.toString() : errorMsg;
				}
			} catch (Exception e) {
			}
			if (listener != null) {
				listener.onFailure(errorMsg);
			}
		}
	};

	/**
	 * 构造方法，设置请求的url和请求方法
	 * 
	 * @param method
	 *            请求方法
	 * @param url
	 *            请求的URL
	 */
	public VolleyRequest(int method, String url) {
		// No Volley error listener is passed, because deliverError is overridden to use the one
		// above.
		super(method, url, null);
	}

	@Override
	public void deliverError(VolleyError error) {
		errorListener.onErrorResponse(error);
	}



	/**
	 * 设置请求回调
	 * 
	 * @param listener
	 */
	public void setListener(ProviderCallback listener) {
		this.listener = listener;
	}

	protected void notifySuccess(String json) {
		if (listener != null) {
			listener.onSuccess(json);
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes the body with the charset named in the response headers, falling back to the
			// platform default if that charset is unsupported.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		notifySuccess(response);
	}

	 @Override
	 public Map<String, String> getHeaders() throws AuthFailureError {
	 // Replaces all default headers with just this User-Agent.
	 Map<String, String> headers = new HashMap<String, String>();
	 headers.put("User-Agent", "volley/0");
	 return headers;
	 }

}
