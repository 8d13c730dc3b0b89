/*
 * Copies the fields of the server's update JSON into an UpdateInfo.
 */
package com.obdera.startup.update;

import org.json.JSONObject;

/**
 * 版本升级信息解析类
 * 解析来自service端的升级信息
 * 并将信息保存进相应的UpdateInfo对象
 *
 */
public class UpdateInfoParser {

	public static UpdateInfo parse(JSONObject obj) {
		UpdateInfo info = new UpdateInfo();
		// optString gives an empty string for a missing key, and the download key is read as
		// Downloadpath.
		info.setDownloadPath(obj.optString("Downloadpath"));
		info.setUpdate(obj.optString("update"));
		info.setInfo(obj.optString("info"));
		info.setVersionCode(obj.optString("vercode"));
		info.setVersionName(obj.optString("vername"));
		info.setIgnoreDay(obj.optString("ignoreday"));
		return info;
	}

}
