/*
 * Holds one class purchase record as string fields with plain setters and getters. The app version
 * comes from CdeleduAgent.appRunTimeInfo when the object is created and cannot be changed.
 * setUnguid joins two parts into one identifier, and every other field is null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class UserBuyClassInfo {
    private String a_datatype;
    private String b_userid;
    private String c_subjectid;
    private String d_courseid;
    private String e_paydate;
    private String f_operdate;
    private String g_website;
    private String h_latitude;
    private String i_appkey;
    private String j_deviceid;
    /**
     * Captured during field initialization, before any constructor code runs.
     */
    private String k_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return k_appversion;
    }

    private String l_unguid;

    /**
     * Joins the parts with an underscore: "1234" and "ab9" give "1234_ab9"; a null part becomes
     * "null". Later calls overwrite the value.
     */
    public void setUnguid(String time, String randomStr) {
        this.l_unguid = time + "_" + randomStr;
    }

    /**
     * Returns null if setUnguid was never called.
     */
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

    public String getSubjectid() {
        return c_subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.c_subjectid = subjectid;
    }

    public String getCourseid() {
        return d_courseid;
    }

    public void setCourseid(String courseid) {
        this.d_courseid = courseid;
    }

    /**
     * Dates are stored as given strings; nothing checks their format or compares paydate with
     * operdate.
     */
    public String getPaydate() {
        return e_paydate;
    }

    public void setPaydate(String paydate) {
        this.e_paydate = paydate;
    }

    public String getOperdate() {
        return f_operdate;
    }

    public void setOperdate(String operdate) {
        this.f_operdate = operdate;
    }

    public String getWebsite() {
        return g_website;
    }

    public void setWebsite(String website) {
        this.g_website = website;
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
