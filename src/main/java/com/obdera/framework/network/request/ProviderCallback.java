package com.obdera.framework.network.request;

/**
 * Receives VolleyRequest results. onFailure gets the error message, or "request fail" when there
 * is none.
 */
public interface ProviderCallback {
	/**
	 * 请求成功
	 * @param json
	 */
	void onSuccess(String json);

	/**
	 * 请求失败
	 * @param errorMsg 失败原因
	 */
	void onFailure(String errorMsg);
}
