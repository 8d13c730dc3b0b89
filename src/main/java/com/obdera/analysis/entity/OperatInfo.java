/*
 * Holds one operation record as plain string fields that callers fill through setters and read
 * back through matching getters, with no checks or conversion. Two fields differ: the app version
 * is taken from CdeleduAgent.appRunTimeInfo when the object is created, and the unguid is built
 * from two parts by setUnguid. Every other field stays null until its setter runs.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

/**
 * 功能：保存用户信息的实体类
 */
public class OperatInfo {
    /**
     * The prefixes a_ to t_ run in alphabetical order, and the accessors drop them, so getDatatype
     * reads a_datatype.
     */
    private String a_datatype;
    private String b_userid;
    private String c_cwareid;
    private String d_videoid;
    private String e_operatetype;
    private String f_beforetime;
    private String g_aftertime;
    private String h_speednum;
    private String i_effect;
    private String j_lighter;
    private String k_contrast;
    private String l_saturation;
    private String m_requestutl;
    private String n_website;
    private String o_operdate;
    private String p_latitude;
    private String q_appkey;
    private String r_deviceid;
    /**
     * Evaluated once per instance during field initialization, before any constructor code; the
     * value returned at that moment is kept, and any exception from the call surfaces from the new
     * expression.
     */
    private String s_appversion= CdeleduAgent.appRunTimeInfo.getAppVersion();

    /**
     * No setter exists, so this always returns the version captured at creation.
     */
    public String getAppversion() {
        return s_appversion;
    }

    private String t_unguid;

    /**
     * Joins the parts with an underscore: time "1234" and randomStr "ab9" give "1234_ab9"; a null
     * part becomes the text "null", as in "null_ab9". A second call replaces the first value.
     */
    public void setUnguid(String time, String randomStr) {
        this.t_unguid = time + "_" + randomStr;
    }

    /**
     * Returns null until setUnguid has been called.
     */
    public String getUnguid() {
        return t_unguid;
    }


    /**
     * Like every remaining accessor pair, this stores and returns its value as given, so null or
     * empty strings pass through unchanged.
     */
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

    public String getOperatetype() {
        return e_operatetype;
    }

    public void setOperatetype(String operatetype) {
        this.e_operatetype = operatetype;
    }

    public String getBeforetime() {
        return f_beforetime;
    }

    public void setBeforetime(String beforetime) {
        this.f_beforetime = beforetime;
    }

    public String getAftertime() {
        return g_aftertime;
    }

    public void setAftertime(String aftertime) {
        this.g_aftertime = aftertime;
    }

    public String getSpeednum() {
        return h_speednum;
    }

    public void setSpeednum(String speednum) {
        this.h_speednum = speednum;
    }

    public String getEffect() {
        return i_effect;
    }

    public void setEffect(String effect) {
        this.i_effect = effect;
    }

    public String getLighter() {
        return j_lighter;
    }

    public void setLighter(String lighter) {
        this.j_lighter = lighter;
    }

    public String getContrast() {
        return k_contrast;
    }

    public void setContrast(String contrast) {
        this.k_contrast = contrast;
    }

    public String getSaturation() {
        return l_saturation;
    }

    public void setSaturation(String saturation) {
        this.l_saturation = saturation;
    }

    public String getRequestutl() {
        return m_requestutl;
    }

    public void setRequestutl(String requestutl) {
        this.m_requestutl = requestutl;
    }

    public String getWebsite() {
        return n_website;
    }

    public void setWebsite(String website) {
        this.n_website = website;
    }

    public String getOperdate() {
        return o_operdate;
    }

    public void setOperdate(String operdate) {
        this.o_operdate = operdate;
    }

    public String getLatitude() {
        return p_latitude;
    }

    public void setLatitude(String latitude) {
        this.p_latitude = latitude;
    }

    public String getAppkey() {
        return q_appkey;
    }

    public void setAppkey(String appkey) {
        this.q_appkey = appkey;
    }

    public String getDeviceid() {
        return r_deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.r_deviceid = deviceid;
    }
}
