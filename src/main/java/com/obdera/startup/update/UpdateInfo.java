/*
 * Holds one update answer from the server, with every field as a string. Updater treats update "2"
 * as forced and compares versions for anything other than "0". It parses versionCode and ignoreDay
 * as numbers.
 */
package com.obdera.startup.update;

/**
 * 更新的信息
 */
public class UpdateInfo {
	//忽略通知天数
	private String ignoreDay;
	//下载的路径
	private String downloadPath;
	//是否需要更新，0-否，2-强制
	private String update;
	//版本名称
	private String versionName;
	//版本代号
	private String versionCode = "0";
	//版本信息
	private String info;
	
	public String getIgnoreDay() {
		return ignoreDay;
	}

	/**
	 * Updater parses this with Long.parseLong when it is non-empty.
	 */
	public void setIgnoreDay(String ignoreDay) {
		this.ignoreDay = ignoreDay;
	}

	public void setDownloadPath(String path) {
		downloadPath = path;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getUpdate() {
		return update;
	}

	public void setVersionName(String name) {
		versionName = name;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * Integer.parseInt in Updater needs this to be a decimal integer.
	 */
	public void setVersionCode(String code) {
		versionCode = code;
	}

	public String getVersionCode() {
		return versionCode;
	}
	
	public String getInfo() {
		return info;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
}
