/*
 * Sends device details and app run records to UPLOAD_MOBILE_DATA. The payload is the JSON from
 * JsonUtil.getMobileJson, the current time to the second, an MD5 of that time plus a salt string,
 * the app key, and the app version when it can be read. Success means only that the response text
 * is non-empty. Only the package lookup is guarded here, so other exceptions leave the method.
 */
package com.obdera.analysis.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdera.analysis.config.IConstants;
import com.obdera.analysis.entity.AppRunTimeInfo;
import com.obdera.analysis.util.HttpUtil;
import com.obdera.analysis.util.JsonUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.analysis.util.TimeUtil;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadMobileInfo {
	/**
	 * 上传设备及应用运行信息
	 * 
	 * @return 是否上传成功
	 */
	public static boolean upload(String appname,
			List<AppRunTimeInfo> runTimeList, Context context) {
		boolean isComplete = false;

		String timeStr = TimeUtil.getCurrentDate();
		String pkey = Md5Util.md5(timeStr + "YOUR_PKEY_SALT");
		// getMobileJson reads device fields from the first entry, so an empty runTimeList throws
		// out of upload before any request is made.
		String jsonStr = JsonUtil.getMobileJson(runTimeList);
		String result = "";// 上传日志 请求返回的结果
		
		Map<String, String> params = new HashMap<String, String>();
		String url = IConstants.UPLOAD_MOBILE_DATA;
		// The time text sent here is the same string hashed into pkey, so the two stay consistent.
		params.put("time", timeStr);
		params.put("pkey", pkey);
		params.put("appkey", appname);
		params.put("content", jsonStr);
		try {
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName=pi.versionName;
            params.put("appversion", versionName);//应用版本
            } catch (PackageManager.NameNotFoundException e) {
            	e.printStackTrace();
            }
		// 上传数据
		result = HttpUtil.postUrlContent(url, params);
		// The response content is not inspected; a null from postUrlContent (non-200 or error) or
		// empty text gives false.
		if (StringUtils.isNotEmpty(result)) {
			isComplete = true;
		}
		return isComplete;
	}
}
