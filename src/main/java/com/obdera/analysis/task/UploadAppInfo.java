/*
 * Sends a list of app operation records to the UPLOAD_APP_DATA endpoint as one Gson-built JSON
 * string. The request is signed with an MD5 of the current millisecond time plus a key constant,
 * and the app version is added when it can be read. The method returns true only when a response
 * arrives and is not the text "false"; every exception is logged and yields false.
 */
package com.obdera.analysis.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdera.analysis.config.IConstants;
import com.obdera.analysis.util.HttpUtil;
import com.obdera.analysis.util.JsonUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.analysis.util.TimeUtil;
import com.obdera.framework.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传应用操作信息
 */
public class UploadAppInfo {
	private static final String TAG = "analysis";

	/**
	 * 上传应用操作信息
	 * 
	 * @return 是否上传成功
	 */
	public static boolean upload(List<?> appInfoList, Context context) {
		boolean isComplete = false;
		try {
			long time = TimeUtil.getTimemillisecond();
			// The same time reading goes out as submittime, so pkey and submittime must both come
			// from this one value for them to match.
			String pkey = Md5Util.md5(time + IConstants.APP_DATA_KEY);
			String jsonStr = JsonUtil.getAppInfoJson(appInfoList);
			String result = "";// 上传日志 请求返回的结果
			String url = IConstants.UPLOAD_APP_DATA;
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonstr", jsonStr);
			params.put("pkey", pkey);
			params.put("submittime", "" + time);
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				String versionName = pi.versionName;
				// If the package lookup fails, appversion is simply left out and the upload still
				// goes ahead.
				params.put("appversion", versionName);// 应用版本
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// 上传数据
			result = HttpUtil.postUrlContent(url, params);

			// postUrlContent returns null on a non-200 status or an error; equals then throws
			// NullPointerException, which the outer catch turns into false. Any other text, even
			// an empty one, counts as success.
			if (result.equals("false")) {
				Logger.info(TAG, "上传应用操作信息失败");
			} else {
				Logger.info(TAG, "上传应用操作信息成功");
				isComplete = true;
			}
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
		return isComplete;
	}

}
