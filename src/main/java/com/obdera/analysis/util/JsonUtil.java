/*
 * Builds the upload payloads. getMobileJson writes an object holding a "phone" object taken from
 * the first list entry and an "apprun" array with one object per entry. getAppInfoJson lets Gson
 * serialize any list from its items' fields.
 */
package com.obdera.analysis.util;

import com.google.gson.Gson;
import com.obdera.analysis.entity.AppRunTimeInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON格式的数据工具
 */
public class JsonUtil {
	/**
	 * 设备型号供应商、屏幕分辨率、系统版本等信息
	 * 
	 * @param list
	 *            应用运行信息，第一项同时提供设备信息
	 * @return JSON字符串
	 */
	public static String getMobileJson(List<AppRunTimeInfo> list) {
		JSONObject jsonObj = new JSONObject();
		JSONObject mobileJson = new JSONObject();
		// The list must be non-empty: an empty list throws IndexOutOfBoundsException and a null
		// list throws NullPointerException, and neither is caught here.
		AppRunTimeInfo mobile = list.get(0);
		JSONArray array = new JSONArray();
		try {
			mobileJson.put("brand", mobile.getMobileModel());
			mobileJson.put("deviceid", mobile.getDeviceId());
			mobileJson.put("platform", mobile.getMobileSystem());
			mobileJson.put("resolution", mobile.getResolution());
			mobileJson.put("version", mobile.getSystemVersion());
			jsonObj.put("phone", mobileJson);
			// The first entry is used twice. For example, two entries give a "phone" object from
			// entry 0 and an "apprun" array of 2 objects.
			for (AppRunTimeInfo appuse : list) {
				JSONObject appJson = new JSONObject();
				appJson.put("appversion", appuse.getAppVersion());
				appJson.put("network", appuse.getNetType());
				appJson.put("operatorer", appuse.getOperator());
				appJson.put("runtime", appuse.getRunTime());
				appJson.put("uid", appuse.getUid());

				array.put(appJson);
			}
			jsonObj.put("apprun", array);
		} catch (JSONException e) {
			// After a JSONException, the partly built object is still returned as text.
			e.printStackTrace();
		}
		return jsonObj.toString();
	}

	/**
	 * 将应用操作信息列表转换为JSON字符串
	 */
	public static String getAppInfoJson(List<?> appInfoList) {
		Gson gson = new Gson();
		// Gson takes its keys from the items' field names, so renaming a field changes the
		// payload.
		return gson.toJson(appInfoList);
	}
}
