/*
 * Holds one practice or exam record as string fields with plain setters and getters and no
 * validation. The app version is captured from CdeleduAgent.appRunTimeInfo when the object is
 * created. setUnguid joins a time part and a random part into one identifier. All other fields
 * remain null until set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户做题信息的实体类
 */
public class UserDoProblemInfo {
    private String a_datatype;
    private String b_userid;
    private String c_courseid;
    private String d_paperid;
    private String e_pointid;
    private String f_unitid;
    private String g_questionid;
    private String h_favid;
    private String i_examdate;
    private String j_operdate;
    private String k_website;
    private String l_latitude;
    private String m_appkey;
    private String n_deviceid;
    /**
     * Evaluated once for each new instance; with no setter, it keeps that value for the object's
     * lifetime.
     */
    private String o_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return o_appversion;
    }

    private String p_unguid;

    /**
     * Example: "1234" and "ab9" give "1234_ab9"; a null part is written as "null", and a second
     * call replaces the first result.
     */
    public void setUnguid(String time, String randomStr) {
        this.p_unguid = time + "_" + randomStr;
    }

    /**
     * Null until setUnguid has run.
     */
    public String getUnguid() {
        return p_unguid;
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

    public String getCourseid() {
        return c_courseid;
    }

    public void setCourseid(String courseid) {
        this.c_courseid = courseid;
    }

    public String getPaperid() {
        return d_paperid;
    }

    public void setPaperid(String paperid) {
        this.d_paperid = paperid;
    }

    public String getPointid() {
        return e_pointid;
    }

    public void setPointid(String pointid) {
        this.e_pointid = pointid;
    }

    public String getUnitid() {
        return f_unitid;
    }

    public void setUnitid(String unitid) {
        this.f_unitid = unitid;
    }

    public String getFavid() {
        return h_favid;
    }

    public void setFavid(String favid) {
        this.h_favid = favid;
    }

    /**
     * Both date fields hold whatever string is passed, with no parsing.
     */
    public String getExamdate() {
        return i_examdate;
    }

    public void setExamdate(String examdate) {
        this.i_examdate = examdate;
    }

    public String getOperdate() {
        return j_operdate;
    }

    public void setOperdate(String operdate) {
        this.j_operdate = operdate;
    }

    public String getWebsite() {
        return k_website;
    }

    public void setWebsite(String website) {
        this.k_website = website;
    }

    public String getLatitude() {
        return l_latitude;
    }

    public void setLatitude(String latitude) {
        this.l_latitude = latitude;
    }

    public String getAppkey() {
        return m_appkey;
    }

    public void setAppkey(String appkey) {
        this.m_appkey = appkey;
    }

    public String getDeviceid() {
        return n_deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.n_deviceid = deviceid;
    }

    /**
     * These accessors for g_questionid sit at the end of the class but work like the rest.
     */
    public String getQuestionid() {
        return g_questionid;
    }

    public void setQuestionid(String questionid) {
        this.g_questionid = questionid;
    }
}
