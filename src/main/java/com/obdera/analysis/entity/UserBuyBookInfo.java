/*
 * Holds one book purchase record as string fields with plain setters and getters. The app version
 * is copied from CdeleduAgent.appRunTimeInfo when the object is created. setUnguid builds an
 * identifier from two parts, and the other fields stay null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class UserBuyBookInfo {
    private String a_datatype;
    private String b_userid;
    private String c_bookid;
    private String d_paydate;
    private String e_operdate;
    private String f_website;
    private String g_latitude;
    private String h_appkey;
    private String i_deviceid;
    /**
     * Fixed at creation, with no setter to change it.
     */
    private String j_appversion= CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return j_appversion;
    }

    private String k_unguid;

    /**
     * Produces time + "_" + randomStr, for example "1234_ab9"; null parts appear as "null".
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

    public String getBookid() {
        return c_bookid;
    }

    public void setBookid(String bookid) {
        this.c_bookid = bookid;
    }

    /**
     * Both date fields are kept as free strings, so no date parsing or ordering check happens
     * here.
     */
    public String getPaydate() {
        return d_paydate;
    }

    public void setPaydate(String paydate) {
        this.d_paydate = paydate;
    }

    public String getOperdate() {
        return e_operdate;
    }

    public void setOperdate(String operdate) {
        this.e_operdate = operdate;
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
