/*
 * Wraps the private "analysis" SharedPreferences file in a lazily created singleton that stores
 * GPS longitude, latitude and an app name. Each write commits synchronously, and reads fall back
 * to "0" for unset keys.
 */
package com.obdera.analysis.config;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

	public static boolean isDebug = false;
	private SharedPreferences mSP;
	private static Preference preference;

	private Preference(Context context) {
		mSP = context.getSharedPreferences("analysis",
				Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context opens the preferences file; later calls return the same
	 * instance and ignore their context.
	 */
	public static Preference getInstance(Context context) {
		if (preference == null) {
			preference = new Preference(context);
		}
		return preference;
	}
	
	/**
	 * 记录GPS经度值
	 * @param Longitude
	 */
	public void writeGPSLongitude(String Longitude) {
		SharedPreferences.Editor editor = mSP.edit();// 获取编辑器
		editor.putString("Longitude", Longitude);
		editor.commit();
	}
	public void writeGPSLatitude(String Latitude) {
		SharedPreferences.Editor editor = mSP.edit();// 获取编辑器
		editor.putString("Latitude", Latitude);
		editor.commit();
	}
	/**
	 * 记录应用名
	 * @param AppName
	 */
	public void writeAppName(String AppName) {
		SharedPreferences.Editor editor = mSP.edit();// 获取编辑器
		editor.putString("appName", AppName);
		editor.commit();
	}
	/**
	 * 读取应用名，未记录时为"0"
	 * @return
	 */
	public String readAppName() {
		return mSP.getString("appName", "0");
	}
	/**获取GPS经度值和纬度值*/
	public String getGPSLocation(){
		// Joins the two values as "longitude,latitude"; if neither was written the result is
		// "0,0".
		return mSP.getString("Longitude", "0")+","+mSP.getString("Latitude", "0");
	}
}
