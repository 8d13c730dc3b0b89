/*
 * Gets a token and then runs follow-up work that needs it. ensureToken reads the cached token from
 * DeviceCacheManager. If the token is missing, it calls requestToken and runs the page stat report
 * and the intercept provider only from the success callback; otherwise it runs them at once.
 * requestToken signs a URL with buildTokenUrl, queues a Volley request and parses the JSON reply.
 * It decodes the payload with RequestDecoder and saves the token with its two times before it
 * calls onSuccess.
 */
package com.obdera.web.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.RequestDecoder;
import com.obdera.startup.cache.DeviceCacheManager;
import com.obdera.web.stat.PageStatReporter;
import com.obdera.web.intercept.X5InterceptProvider;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取token工具类
 */
public class TokenManager {


    public static void ensureToken() {
        // 没有token时先请求token，成功后再继续
        if(TextUtils.isEmpty(DeviceCacheManager.getInstance().getToken())){
            requestToken(BaseVolleyApplication.mContext, new TokenCallback() {
                @Override
                public void onSuccess() {
                    PageStatReporter reporter = new PageStatReporter();
                    reporter.report();
                    X5InterceptProvider provider = new X5InterceptProvider(X5InterceptProvider.buildSignedUrl());
                    provider.execute();
                }
            });
        }else{
            // A token is already cached, so the same report and intercept steps run right away on
            // the caller's thread.
            PageStatReporter reporter = new PageStatReporter();
            reporter.report();
            X5InterceptProvider provider = new X5InterceptProvider(X5InterceptProvider.buildSignedUrl());
            provider.execute();
        }
    }





    /**
     * 获取token的回调接口
     */
    public static abstract class TokenCallback {
        private void onFailure(){}
        /**
         * Called only after saveToken, so the cache already holds the new token when this runs.
         */
        public abstract void onSuccess();
    }


    /**
     * 通过网络请求SSO token
     */
    public static void requestToken(Context context, final TokenCallback callback) {
        String apiUrl = buildTokenUrl(context);
        Logger.info("request", apiUrl);
        // The three-argument StringRequest constructor sends a GET to apiUrl.
        StringRequest request = new StringRequest(apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                parseResponse(s);
            }
            public void parseResponse(String s) {
                // A null body is ignored and no callback is made.
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String ssoCode = object.getString("code");
                        // Only code "1" counts as success; any other code returns without a
                        // callback.
                        if ("1".equals(ssoCode)) {
                            String params = object.getString("paramValue");
                            // paramValue is encoded; once decoded it must be JSON holding token,
                            // longtime and timeout.
                            String decodeParams = RequestDecoder.decode(params);
                            JSONObject model = new JSONObject(decodeParams);
                            if (model != null) {
                                String token = model.getString("token");
                                String longTime = model.getString("longtime");
                                String shortTime = model.getString("timeout");
                                // Saved before onSuccess so that the follow-up steps see the
                                // token.
                                DeviceCacheManager.getInstance().saveToken(token, longTime, shortTime);
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.error("TOKEN_API_ERROR", volleyError.toString());
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        // Queued asynchronously, so requestToken returns before any response arrives.
        BaseVolleyApplication.getInstance().addToRequestQueue(request);

    }




    /**
     * 构建获取Token的Url
     */
    public static String buildTokenUrl(Context context) {

        // The same date string goes into the signature and the time parameter, so the two agree.
        String date = DateUtils.formatDate(new Date());
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context);
        String ver = packageInfo.versionName;
        String appKey = DeviceUtils.getAppKey(context);
        // For version "2.1", date D, private key K and app key A, skey is "12.1"+D+K+A; the
        // leading "1" matches platformSource.
        String skey = "1" + ver + date + AppConfig.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + appKey;
        String pkey = Md5Util.md5(skey);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pkey", pkey);
        map.put("platformSource", "1");
        map.put("version", ver);
        map.put("time", date);
        map.put("appkey", appKey);
        // The endpoint is the "courseapi" property followed directly by the "GET_TOKEN_API"
        // property.
        String apiAddr = AppConfig.getInstance().getProperties().getProperty("courseapi") + AppConfig.getInstance().getProperties().getProperty("GET_TOKEN_API");
        return StringUtils.buildUrl(apiAddr, map);

    }


}
