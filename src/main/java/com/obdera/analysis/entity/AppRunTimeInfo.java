/*
 * Holds a snapshot of the app launch: app key and version, device id and model, OS version,
 * network type, carrier, screen size, terminal type and launch time. The Context constructor
 * gathers all of these through DeviceUtils, NetUtil and TimeUtil when it runs, so the values
 * describe that moment and are not refreshed later. The no-arg constructor sets every string field
 * except unguid to "" so the setters can fill them later. The other entity classes read the app
 * version from the instance held in CdeleduAgent.appRunTimeInfo.
 */
package com.obdera.analysis.entity;

import android.content.Context;

import com.obdera.analysis.util.TimeUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetUtil;

/**
 * Suppresses warnings for fields that are kept but not read, such as TAG and unguid.
 */
@SuppressWarnings("unused")
public class AppRunTimeInfo {
	private String uid;// 用户ID
	private String runTime;// 打开app的时间
	private String appKey;// AppKey标识来源于哪个app
	private String netType;// 网络类型
	private String mobileSystem;// 终端系统类型值
	private String mobileModel;// 手机类型
	private String systemVersion;// 系统版本号
	private String appVersion;// App版本
	private String operator;// 运营商
	private String deviceId;// 手机设备号
	private String resolution;// 屏幕分辨率
	/**
	 * 唯一标识，由两部分以下划线连接组成
	 */
	private String unguid;
	public Context context;
	private final static String TAG=AppRunTimeInfo.class.getSimpleName();
	/**
	 * Fields start as "" rather than null, but unguid and context stay null.
	 */
	public AppRunTimeInfo() {
		uid = "";
		runTime = "";
		appKey = "";
		netType = "";
		mobileSystem = "";
		mobileModel = "";
		systemVersion = "";
		appVersion = "";
		operator = "";
		deviceId = "";
		resolution = "";
	}

	/**
	 * uid is left empty for a caller to set. mobileSystem is stored as the enum's code in decimal,
	 * so ANDROID_PAD becomes "7". runTime is the current date from TimeUtil at construction.
	 */
	public AppRunTimeInfo(Context context, MobileSystem mobileSystem) {
		this.uid = "";
		this.appKey = DeviceUtils.getAppKey(context);
		this.appVersion = DeviceUtils.getVersionName(context);
		this.deviceId = DeviceUtils.getDeviceId2(context);
		this.mobileModel = DeviceUtils.getDeviceModel();
		this.mobileSystem = mobileSystem.getValues() + "";
		this.netType = NetUtil.getNetworkType(context);
		this.operator = DeviceUtils.getOperatorCode(context);
		this.resolution = DeviceUtils.getScreenSize(context);
		this.runTime = TimeUtil.getCurrentDate();
		this.systemVersion = DeviceUtils.getOsVersion();
		// Logs once, after every field has been collected.
		Logger.info(TAG, "收集AppRun信息");
	}

	/**
	 * Joins the two parts with an underscore, so "ab" and "3" give "ab_3"; a null part appears as
	 * "null".
	 */
	public void setUnguid(String unguid1, String uniqueID) {
		this.unguid = unguid1 + "_" + uniqueID;
	}

	public String getUnguid() {
		return unguid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getMobileSystem() {
		return mobileSystem;
	}

	public void setMobileSystem(String mobileSystem) {
		this.mobileSystem = mobileSystem;
	}

	public String getMobileModel() {
		return mobileModel;
	}

	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceid) {
		this.deviceId = deviceid;
	}

	public Context getContext() {
		return context;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

}
