/*
 * Carries one note-taking event: user, courseware and video ids, the play position when the note
 * was taken, the note text and note id, the request URL, source site, operation time, location,
 * app key, device id, and a combined unique key. The app version is copied from
 * CdeleduAgent.appRunTimeInfo during construction, so that instance must be set first, or creating
 * a NoteInfo throws a NullPointerException. Every other field is null until its setter is called.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 笔记信息
 */
public class NoteInfo {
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
	 * 记笔记时的视频播放位置
	 */
	private String e_playposition;
	/**
	 * 笔记内容
	 */
	private String f_notecontent;
	/**
	 * 笔记ID
	 */
	private String g_jyid;
	/**
	 * 请求地址
	 */
	private String h_requestutl;
	/**
	 * 用户点击此视频的来源
	 */
	private String i_website;
	/**
	 * 操作时间
	 */
	private String j_operdate;
	/**
	 * 位置信息
	 */
	private String k_latitude;
	/**
	 * AppKey标识来源于哪个app
	 */
	private String l_appkey;
	/**
	 * 设备号
	 */
	private String m_deviceid;
	/**
	 * 定义发送给服务器的appversion字段值
	 */
	private String n_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();
	/**
	 * 唯一标识，由两部分以下划线连接组成
	 */
	private String o_unguid;

	/**
	 * Returns the version captured at construction; no setter exists to change it.
	 */
	public String getAppversion() {
		return n_appversion;
	}

	/**
	 * Stores the first argument, an underscore, then the second, so "ab" and "2" give "ab_2".
	 */
	public void setUnguid(String unguid, String uniqueID) {
		this.o_unguid = unguid + "_" + uniqueID;
	}

	public String getUnguid() {
		return o_unguid;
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

	public String getPlayposition() {
		return e_playposition;
	}

	public void setPlayposition(String playposition) {
		this.e_playposition = playposition;
	}

	public String getNotecontent() {
		return f_notecontent;
	}

	/**
	 * The parameters of this and the following setters keep the letter-prefixed field names but
	 * assign the same fields.
	 */
	public void setNotecontent(String f_notecontent) {
		this.f_notecontent = f_notecontent;
	}

	public String getJyid() {
		return g_jyid;
	}

	public void setJyid(String g_jyid) {
		this.g_jyid = g_jyid;
	}

	public String getRequestutl() {
		return h_requestutl;
	}

	public void setRequestutl(String h_requestutl) {
		this.h_requestutl = h_requestutl;
	}

	public String getWebsite() {
		return i_website;
	}

	public void setWebsite(String i_website) {
		this.i_website = i_website;
	}

	public String getOperdate() {
		return j_operdate;
	}

	public void setOperdate(String j_operdate) {
		this.j_operdate = j_operdate;
	}

	public String getLatitude() {
		return k_latitude;
	}

	public void setLatitude(String k_latitude) {
		this.k_latitude = k_latitude;
	}

	public String getAppkey() {
		return l_appkey;
	}

	public void setAppkey(String l_appkey) {
		this.l_appkey = l_appkey;
	}

	public String getDeviceid() {
		return m_deviceid;
	}

	public void setDeviceid(String m_deviceid) {
		this.m_deviceid = m_deviceid;
	}

}
