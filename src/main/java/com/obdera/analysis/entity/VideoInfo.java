/*
 * Holds one video play record as string fields with plain setters and getters. The app version is
 * captured from CdeleduAgent.appRunTimeInfo when the object is created, and setUnguid joins two
 * parts into an identifier. Other fields are null until set, and the charge flag is kept as a
 * string.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class VideoInfo {
    private String a_datatype;
    private String b_userid;
    private String c_cwareid;
    private String d_videoid;
    private String e_ischarge;
    private String f_beginningtime;
    private String g_urltype;
    private String h_requestutl;
    private String i_website;
    private String j_operdate;
    private String k_latitude;
    private String l_appkey;
    private String m_deviceid;
    /**
     * Evaluated during field initialization and fixed for the object's lifetime.
     */
    private String n_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return n_appversion;
    }

    private String o_unguid;

    /**
     * Example: "1234" and "ab9" give "1234_ab9"; a null part is written as "null", and repeat
     * calls overwrite.
     */
    public void setUnguid(String time, String randomStr) {
        this.o_unguid = time + "_" + randomStr;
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

    /**
     * Returns the String field; JavaBeans introspection treats is-prefixed accessors as getters
     * only for boolean properties, so bean tools will not pair this with setIscharge.
     */
    public String isIscharge() {
        return e_ischarge;
    }

    public void setIscharge(String ischarge) {
        this.e_ischarge = ischarge;
    }

    /**
     * The start time is kept as a raw string, with no numeric parsing.
     */
    public String getBeginningtime() {
        return f_beginningtime;
    }

    public void setBeginningtime(String beginningtime) {
        this.f_beginningtime = beginningtime;
    }

    public String getUrltype() {
        return g_urltype;
    }

    public void setUrltype(String urltype) {
        this.g_urltype = urltype;
    }

    public String getRequestutl() {
        return h_requestutl;
    }

    public void setRequestutl(String requestutl) {
        this.h_requestutl = requestutl;
    }

    public String getWebsite() {
        return i_website;
    }

    public void setWebsite(String website) {
        this.i_website = website;
    }

    public String getOperdate() {
        return j_operdate;
    }

    public void setOperdate(String operdate) {
        this.j_operdate = operdate;
    }

    public String getLatitude() {
        return k_latitude;
    }

    public void setLatitude(String latitude) {
        this.k_latitude = latitude;
    }

    public String getAppkey() {
        return l_appkey;
    }

    public void setAppkey(String appkey) {
        this.l_appkey = appkey;
    }

    public String getDeviceid() {
        return m_deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.m_deviceid = deviceid;
    }
}
