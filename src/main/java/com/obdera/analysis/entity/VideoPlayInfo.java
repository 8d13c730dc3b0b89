/*
 * Holds one video-playback record as plain string fields, filled through setters and read back
 * through getters. The app version is the only field set without a setter: it is copied from the
 * agent's shared runtime info when the object is built. setUnguid stores two values joined by an
 * underscore.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

public class VideoPlayInfo {
	// 字段名即序列化后的JSON键名
	private String a_datatype;

	private String b_userid;

	private String c_cwareid;

	private String d_videoid;

	private String e_endtime;

	private String f_playlen;

	private String g_requestutl;

	private String h_website;

	private String i_operdate;

	private String j_latitude;

	private String k_appkey;

	private String l_deviceid;

	private String n_unguid;

	/**
	 * Evaluated once, at construction, so CdeleduAgent.appRunTimeInfo must already be set before
	 * any VideoPlayInfo is created, or the constructor throws NullPointerException.
	 */
	private String m_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

	public VideoPlayInfo() {

	}

	public String getAppversion() {
		return m_appversion;
	}

	/**
	 * The stored value is the two parts joined by "_", e.g. "abc" and "42" give "abc_42"; a null
	 * part becomes the text "null".
	 */
	public void setUnguid(String unguid, String uniqueID) {
		this.n_unguid = unguid + "_" + uniqueID;
	}

	public String getUnguid() {
		return this.n_unguid;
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

	public void setUserid(String userId) {
		this.b_userid = userId;
	}

	public String getCwareid() {
		return c_cwareid;
	}

	public void setCwareid(String cwareId) {
		this.c_cwareid = cwareId;
	}

	public String getVideoid() {
		return d_videoid;
	}

	public void setVideoid(String videoId) {
		this.d_videoid = videoId;
	}

	public String getEndtime() {
		return e_endtime;
	}

	public void setEndtime(String endTime) {
		this.e_endtime = endTime;
	}

	public String getPlaylen() {
		return f_playlen;
	}

	public void setPlaylen(String playLen) {
		this.f_playlen = playLen;
	}

	public String getRequestutl() {
		return g_requestutl;
	}

	public void setRequestutl(String requestUtl) {
		this.g_requestutl = requestUtl;
	}

	public String getWebsite() {
		return h_website;
	}

	public void setWebsite(String website) {
		this.h_website = website;
	}

	public String getOperdate() {
		return i_operdate;
	}

	public void setOperdate(String operDate) {
		this.i_operdate = operDate;
	}

	public String getLatitude() {
		return j_latitude;
	}

	public void setLatitude(String latitude) {
		this.j_latitude = latitude;
	}

	public String getAppkey() {
		return k_appkey;
	}

	public void setAppkey(String appKey) {
		this.k_appkey = appKey;
	}

	public String getDeviceid() {
		return l_deviceid;
	}

	public void setDeviceid(String deviceId) {
		this.l_deviceid = deviceId;
	}

}
