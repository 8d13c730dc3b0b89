/*
 * Holds one user and device record as string fields set and read through accessors named with the
 * field prefixes, such as getA_datatype. It keeps two app version values: i_appversion, which
 * callers set, and o_appversion, taken from CdeleduAgent.appRunTimeInfo when the object is
 * created. The unguid is joined from two parts by setUnguid; every other field stays null until
 * set.
 */
package com.obdera.analysis.entity;

import com.obdera.analysis.CdeleduAgent;

public class PreventUserInfo {
    private String a_datatype;
    private String b_userid;
    private String c_username;
    private String d_appkey;
    private String e_network;
    private String f_system;
    private String g_model;
    private String h_systemversion;
    /**
     * Filled only by setI_appversion and independent of o_appversion below, so the two can hold
     * different strings.
     */
    private String i_appversion;
    private String j_operator;
    private String k_latitude;
    private String l_deviceid;
    private String m_operatedate;
    /**
     * Read once as each instance is created and never reassigned, since only a getter exists for
     * it.
     */
    private String o_appversion = CdeleduAgent.appRunTimeInfo.getAppVersion();

    public String getAppversion() {
        return o_appversion;
    }

    /**
     * Declared after o_appversion although its prefix letter comes earlier.
     */
    private String n_unguid;

    /**
     * Joins the parts with an underscore: "1234" and "ab9" give "1234_ab9"; a null part becomes
     * "null". Calling again overwrites the value.
     */
    public void setUnguid(String time, String randomStr) {
        this.n_unguid = time + "_" + randomStr;
    }

    public String getUnguid() {
        return n_unguid;
    }

    /**
     * These accessors keep the letter prefix in their names, unlike the other record classes, so
     * callers must use names such as getB_userid.
     */
    public String getA_datatype() {
        return a_datatype;
    }

    public void setA_datatype(String datatype) {
        this.a_datatype = datatype;
    }

    public String getB_userid() {
        return b_userid;
    }

    public void setB_userid(String userid) {
        this.b_userid = userid;
    }

    public String getC_username() {
        return c_username;
    }

    public void setC_username(String username) {
        this.c_username = username;
    }

    public String getD_appkey() {
        return d_appkey;
    }

    public void setD_appkey(String appkey) {
        this.d_appkey = appkey;
    }

    public String getE_network() {
        return e_network;
    }

    public void setE_network(String network) {
        this.e_network = network;
    }

    public String getF_system() {
        return f_system;
    }

    public void setF_system(String system) {
        this.f_system = system;
    }

    public String getG_model() {
        return g_model;
    }

    public void setG_model(String model) {
        this.g_model = model;
    }

    public String getH_systemversion() {
        return h_systemversion;
    }

    public void setH_systemversion(String systemversion) {
        this.h_systemversion = systemversion;
    }

    public String getI_appversion() {
        return i_appversion;
    }

    public void setI_appversion(String appversionInfo) {
        this.i_appversion = appversionInfo;
    }

    public String getJ_operator() {
        return j_operator;
    }

    public void setJ_operator(String operator) {
        this.j_operator = operator;
    }

    public String getK_latitude() {
        return k_latitude;
    }

    public void setK_latitude(String latitude) {
        this.k_latitude = latitude;
    }

    public String getL_deviceid() {
        return l_deviceid;
    }

    public void setL_deviceid(String deviceid) {
        this.l_deviceid = deviceid;
    }

    public String getM_operatedate() {
        return m_operatedate;
    }

    public void setM_operatedate(String operatedate) {
        this.m_operatedate = operatedate;
    }
}
