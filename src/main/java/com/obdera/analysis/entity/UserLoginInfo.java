/*
 * Holds one login record as string fields with plain setters and getters. The app version is read
 * from CdeleduAgent.appRunTimeInfo when the object is created, and setUnguid joins two parts into
 * an identifier; other fields are null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class UserLoginInfo {
    private String a_datatype;
    private String b_userid;
    private String c_username;
    private String d_logindate;
    private String e_website;
    private String f_latitude;
    private String g_appkey;
    private String h_deviceid;
    /**
     * Set during field initialization and never reassigned.
     */
    private String i_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return i_appversion;
    }

    private String j_unguid;

    /**
     * Produces time + "_" + randomStr, for example "1234_ab9"; a null part appears as "null".
     */
    public void setUnguid(String time, String randomStr) {
        this.j_unguid = time + "_" + randomStr;
    }

    public String getUnguid() {
        return j_unguid;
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

    public String getUsername() {
        return c_username;
    }

    public void setUsername(String username) {
        this.c_username = username;
    }

    /**
     * The login date is kept as a raw string, with no format check.
     */
    public String getLogindate() {
        return d_logindate;
    }

    public void setLogindate(String logindate) {
        this.d_logindate = logindate;
    }

    public String getWebsite() {
        return e_website;
    }

    public void setWebsite(String website) {
        this.e_website = website;
    }

    public String getLatitude() {
        return f_latitude;
    }

    public void setLatitude(String latitude) {
        this.f_latitude = latitude;
    }

    public String getAppkey() {
        return g_appkey;
    }

    public void setAppkey(String appkey) {
        this.g_appkey = appkey;
    }

    public String getDeviceid() {
        return h_deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.h_deviceid = deviceid;
    }
}
