/*
 * Carries one video-download event: user, courseware and video ids, download-finish and operation
 * times, source site, location, app key, device id, and a combined unique key. The app version
 * field is initialized from CdeleduAgent.appRunTimeInfo when each instance is created, so that
 * object must be non-null before the first download record is built. Other fields begin as null
 * and are filled through the setters.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 视频下载信息
 */
public class DownloadVideoInfo {

	/**
	 * 数据类型
	 */
	private String a_datatype;

	/**
	 * 用户ID
	 */
	private String b_userid;

	/**
	 * 课件ID
	 */
	private String c_cwareid;

	/**
	 * 视频ID
	 */
	private String d_videoid;

	/**
	 * 下载完成时间
	 */
	private String e_downdate;

	/**
	 * 用户点击此视频下载的来源
	 */
	private String f_website;

	/**
	 * 操作时间
	 */
	private String g_operdate;

	/**
	 * 位置信息
	 */
	private String h_latitude;

	/**
	 * AppKey标识来源于哪个app
	 */
	private String i_appkey;

	/**
	 * 设备号
	 */
	private String j_deviceid;
	/**
	 * 定义发送给服务器的appversion字段值
	 */
	private String k_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();
	/**
	 * 唯一标识，由两部分以下划线连接组成
	 */
	private String l_unguid;

	/**
	 * This value is read-only and fixed when the object is created.
	 */
	public String getAppversion() {
		return k_appversion;
	}

	/**
	 * The key is the two arguments joined by an underscore, for example "ab" and "4" giving
	 * "ab_4".
	 */
	public void setUnguid(String unguid, String uniqueID) {
		this.l_unguid = unguid + "_" + uniqueID;
	}

	public String getUnguid() {
		return l_unguid;
	}

	public String getDatatype() {
		return a_datatype;
	}

	public void setDatatype(String datatype) {
		this.a_datatype = datatype;
	}

	public String getUserid() {
		return b_userid;
	}

	public void setUserid(String userid) {
		this.b_userid = userid;
	}

	public String getCwareid() {
		return c_cwareid;
	}

	public void setCwareid(String cwareid) {
		this.c_cwareid = cwareid;
	}

	public String getVideoid() {
		return d_videoid;
	}

	public void setVideoid(String videoid) {
		this.d_videoid = videoid;
	}

	public String getDowndate() {
		return e_downdate;
	}

	public void setDowndate(String downdate) {
		this.e_downdate = downdate;
	}

	public String getWebsite() {
		return f_website;
	}

	public void setWebsite(String website) {
		this.f_website = website;
	}

	public String getOperdate() {
		return g_operdate;
	}

	public void setOperdate(String operdate) {
		this.g_operdate = operdate;
	}

	public String getLatitude() {
		return h_latitude;
	}

	public void setLatitude(String latitude) {
		this.h_latitude = latitude;
	}

	public String getAppkey() {
		return i_appkey;
	}

	public void setAppkey(String appkey) {
		this.i_appkey = appkey;
	}

	public String getDeviceid() {
		return j_deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.j_deviceid = deviceid;
	}

}
