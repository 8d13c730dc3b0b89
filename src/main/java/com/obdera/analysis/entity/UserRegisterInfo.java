/*
 * Holds one registration record as string fields with plain setters and getters and no validation.
 * The app version is captured from CdeleduAgent.appRunTimeInfo at creation. setUnguid builds an
 * identifier from two parts, and every other field stays null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class UserRegisterInfo {
    private String a_datatype;
    private String b_userid;
    private String c_mobile;
    private String d_username;
    private String e_registerdate;
    private String f_website;
    private String g_latitude;
    private String h_appkey;
    private String i_deviceid;
    /**
     * Read once per instance and never updated, since there is no setter.
     */
    private String j_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return j_appversion;
    }

    private String k_unguid;

    /**
     * Joins the parts with an underscore: "1234" and "ab9" give "1234_ab9"; a null part becomes
     * "null".
     */
    public void setUnguid(String time, String randomStr) {
        this.k_unguid = time + "_" + randomStr;
    }

    public String getUnguid() {
        return k_unguid;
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

    /**
     * Stored exactly as passed; no format or length is enforced.
     */
    public String getMobile() {
        return c_mobile;
    }

    public void setMobile(String mobile) {
        this.c_mobile = mobile;
    }

    public String getUsername() {
        return d_username;
    }

    public void setUsername(String username) {
        this.d_username = username;
    }

    public String getRegisterdate() {
        return e_registerdate;
    }

    public void setRegisterdate(String registerdate) {
        this.e_registerdate = registerdate;
    }

    public String getWebsite() {
        return f_website;
    }

    public void setWebsite(String website) {
        this.f_website = website;
    }

    public String getLatitude() {
        return g_latitude;
    }

    public void setLatitude(String latitude) {
        this.g_latitude = latitude;
    }

    public String getAppkey() {
        return h_appkey;
    }

    public void setAppkey(String appkey) {
        this.h_appkey = appkey;
    }

    public String getDeviceid() {
        return i_deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.i_deviceid = deviceid;
    }
}
