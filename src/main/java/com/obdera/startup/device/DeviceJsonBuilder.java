/*
 * Serializes an AppRunTimeInfo into startup JSON. The result has a "phone" object with the device
 * fields and an "apprun" array holding one object with the app, network, operator and runtime
 * fields.
 */
package com.obdera.startup.device;

import com.obdera.analysis.entity.AppRunTimeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceJsonBuilder {

	public static String buildStartupJson(AppRunTimeInfo info) {
		JSONObject jsonBig = new JSONObject();
		JSONObject jsonS = new JSONObject();

		JSONObject jsonA = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// 手机信息
			jsonS.put("brand", info.getMobileModel());
			jsonS.put("deviceid", info.getDeviceId());
			jsonS.put("platform", info.getMobileSystem());
			jsonS.put("resolution", info.getResolution());
			jsonS.put("version", info.getSystemVersion());
			jsonBig.put("phone", jsonS);

			jsonA = new JSONObject();
			jsonA.put("appversion", info.getAppVersion());
			jsonA.put("network", info.getNetType());
			jsonA.put("operatorer", info.getOperator());
			jsonA.put("runtime", info.getRunTime());
			array.put(jsonA);
			jsonBig.put("apprun", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonBig.toString();
	}
}
