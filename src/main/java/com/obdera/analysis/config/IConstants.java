/*
 * Holds two upload endpoints, each paired with a key string for its parameters; APP_DATA_KEY alone
 * is not final, so it can be reassigned at run time.
 */
package com.obdera.analysis.config;

public class IConstants {

    /** 信息采集上传URL */
    public static final String UPLOAD_MOBILE_DATA =
            "http://manage.analytics.example/analysisApi/batchUploadBaseInfo.shtm";
    /** 手机信息解密KEY */
    public static final String MOBILE_DATA_KEY = "<mobile-data-key>";

    /** 手机信息采集上传URL */
    public static final String UPLOAD_APP_DATA = "http://data.analytics.example/CollectMobileData";
    /** 手机信息采集URL 参数解密KEY */
    public static String APP_DATA_KEY = "<app-data-key>";

}
