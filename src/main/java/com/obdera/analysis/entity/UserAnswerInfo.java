/*
 * Holds one answer record as string fields with plain setters and getters and no validation. The
 * app version is captured from CdeleduAgent.appRunTimeInfo when the object is created. setUnguid
 * joins a time part and a random part into one identifier. All other fields remain null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class UserAnswerInfo {
    private String a_datatype;
    private String b_userid;
    private String c_contenttype;
    private String d_chapterid;
    private String e_pageid;
    private String f_themeid;
    private String g_sitecourseid;
    private String h_floor;
    private String i_operdate;
    private String j_website;
    private String k_latitude;
    private String l_appkey;
    private String m_deviceid;
    /**
     * Initialized before any constructor code runs; later changes in the agent do not reach an
     * existing object, since there is no setter.
     */
    private String n_appversion= CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return n_appversion;
    }

    private String o_unguid;

    /**
     * Example: time "1234" and randomStr "ab9" store "1234_ab9"; a null argument is written as
     * "null".
     */
    public void setUnguid(String time, String randomStr) {
        this.o_unguid = time + "_" + randomStr;
    }

    /**
     * Null until setUnguid runs.
     */
    public String getUnguid() {
        return o_unguid;
    }



    /**
     * The accessors store and return strings as given; no format is enforced on any field.
     */
    public String getDatatype() {
        return a_datatype;
    }

    public void setDatatype(String datatype) {
        this.a_datatype = datatype;
    }

    public String getContenttype() {
        return c_contenttype;
    }

    public void setContenttype(String contenttype) {
        this.c_contenttype = contenttype;
    }

    public String getChapterid() {
        return d_chapterid;
    }

    public void setChapterid(String chapterid) {
        this.d_chapterid = chapterid;
    }

    public String getPageid() {
        return e_pageid;
    }

    public void setPageid(String pageid) {
        this.e_pageid = pageid;
    }

    public String getThemeid() {
        return f_themeid;
    }

    public void setThemeid(String themeid) {
        this.f_themeid = themeid;
    }

    public String getSitecourseid() {
        return g_sitecourseid;
    }

    public void setSitecourseid(String sitecourseid) {
        this.g_sitecourseid = sitecourseid;
    }

    public String getFloor() {
        return h_floor;
    }

    public void setFloor(String floor) {
        this.h_floor = floor;
    }

    public String getOperdate() {
        return i_operdate;
    }

    public void setOperdate(String operdate) {
        this.i_operdate = operdate;
    }

    public String getWebsite() {
        return j_website;
    }

    public void setWebsite(String website) {
        this.j_website = website;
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

    /**
     * These accessors for b_userid come at the end of the class but behave like the others.
     */
    public String getUserid() {
        return b_userid;
    }

    public void setUserid(String userid) {
        this.b_userid = userid;
    }
}
