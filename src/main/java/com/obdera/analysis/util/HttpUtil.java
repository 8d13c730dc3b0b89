/*
 * Thin helpers over Apache HttpClient, each creating its own DefaultHttpClient. postUrlContent
 * sends the map as a UTF-8 form body with 5-second timeouts and returns the body text, or null on
 * any non-200 status or error. getUrlContent sends a GET and returns the text, null for non-200,
 * or "error" on an exception. getUrlInputStream hands back the open response stream or null. Every
 * call logs the full URL with its query string.
 */
package com.obdera.analysis.util;

import com.obdera.framework.log.Logger;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	private static final String TAG = "HttpUtil";

	/**
	 * 设置请求参数
	 * 
	 * @param p
	 *            参数名与参数值
	 * @return 请求参数列表
	 */
	public static List<BasicNameValuePair> setParams(Map<String, String> p) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// The pairs follow the map's iteration order, which for a HashMap is not fixed; a null
		// value becomes a pair with a null value.
		for (String key : p.keySet()) {
			BasicNameValuePair param = new BasicNameValuePair(key, p.get(key));
			params.add(param);
		}
		return params;
	}

	/**
	 * 以POST方式发送日志
	 * 
	 * @param url
	 *            接口地址
	 * @param p
	 *            请求参数
	 * @return 接口返回的数据，失败时为null
	 */
	public static String postUrlContent(String url, Map<String, String> p) {
		String result = null;
		List<BasicNameValuePair> params = setParams(p);
		// This query string is used only for the log line; the POST body is built separately from
		// the same pairs.
		String strParams = URLEncodedUtils.format(params, "UTF-8");
		HttpPost post = new HttpPost(url);
		Logger.info(TAG, "url:" + url + "?" + strParams);
		HttpClient client = null;
		try {
			// 添加请求参数到请求对象
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// 发送请求
			client = new DefaultHttpClient();
			// Only the POST sets 5000 ms connect and socket timeouts; the GET helpers use the
			// client's defaults.
			client.getParams().setParameter("http.connection.timeout", 5 * 1000);// 连接超时
			client.getParams().setParameter("http.socket.timeout", 5 * 1000);// 请求超时
			HttpResponse httpResponse = client.execute(post);
			// 获取响应状态码
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				result = EntityUtils.toString(entity);
				Logger.info(TAG, "result:" + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path and shuts down this call's connection manager.
			client.getConnectionManager().shutdown();// 释放连接
			Logger.info(TAG, "请求结束，释放资源!");
		}
		return result;
	}

	/**
	 * 获取网络接口返回的数据，以String类型表示
	 * 
	 * @param url
	 *            接口地址
	 * @param params
	 *            请求参数
	 * @return 接口返回的数据
	 */
	public static String getUrlContent(String url, List<BasicNameValuePair> params) {
		String responseData = null;
		InputStream in = null;
		String strParams = URLEncodedUtils.format(params, "UTF-8");
		HttpGet get = new HttpGet(url + "?" + strParams);
		Logger.info(TAG, "url:" + url + "?" + strParams);

		HttpClient client = new DefaultHttpClient();
		try {
			// 发送请求
			HttpResponse httpResponse = client.execute(get);
			// 获取响应的状态码，根据状态码判断请求是否成功。200：成功，404：未找到相应资源
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			Logger.info(TAG, "statusCode:" + statusCode);
			// A non-200 status returns null, while an exception sets "error" in the catch below,
			// so callers see three outcomes; the finally block still runs after this return.
			if (statusCode != 200) {
				return responseData;
			}
			// 获取响应实体，以String的格式获取内容
			in = httpResponse.getEntity().getContent();
			byte[] data;
			// getBytes closes the stream itself, so the close in finally acts on an already closed
			// stream.
			data = StreamTools.getBytes(in);
			responseData = new String(data, "utf-8");
			Logger.info(TAG, "responseData:" + responseData);
		} catch (Exception e) {
			e.printStackTrace();
			responseData = "error";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			client.getConnectionManager().shutdown();// 释放连接
		}
		return responseData;
	}

	/**
	 * 获取网络接口返回的数据，以输入流形式返回
	 * 
	 * @param url
	 *            接口地址
	 * @param params
	 *            请求参数
	 * @return 接口返回的数据的输入流形式
	 */
	public static InputStream getUrlInputStream(String url, List<BasicNameValuePair> params) {
		String strParams = URLEncodedUtils.format(params, "UTF-8");
		HttpGet get = new HttpGet(url + "?" + strParams);
		Logger.info(TAG, "url:" + url + "?" + strParams);

		// The client is left open so the returned stream stays readable; the caller owns that
		// stream and must close it.
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(get);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			Logger.info(TAG, "statusCode:" + statusCode);
			if (statusCode == 200) {
				return httpResponse.getEntity().getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any exception or any status other than 200.
		return null;
	}

}
