/*
 * Asks the server for upgrade information with a signed GET and hands the outcome to an
 * UpdateListener. The query carries the app key, the installed version name, a date, the uid and
 * an MD5 pkey over the version and the date. Volley delivers the response to the listener. A code
 * of "1" produces a parsed UpdateInfo, and every other result produces onError.
 */
package com.obdera.startup.update;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级请求类
 * 通过APPKEY，PKEY，时间和UID从server端获取升级信息
 * 并可利用UpdateListener获取更新结果
 */
public class UpdateRequest {
    //请求地址
    private final String url = "https://manage.mobile.startup-api.example/analysisApi/upgrade/constraintUpgradeNew.shtm";

    /**
     * @param uid      用户名
     * @param listener 接口
     */
    public void requestUpdate(String uid, final UpdateListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        //获取时间
        String time = DateUtils.formatDate(new java.util.Date());
        //获取当前的版本号
        String version = DeviceUtils.getVersionName(BaseVolleyApplication.mContext);
        //通过版本号，时间等构造唯一key
        String key = Md5Util.md5(version + time + "YOUR_SIGN_KEY");
        String appkey = DeviceUtils.getAppKey(BaseVolleyApplication.mContext);
        //参数列表
        map.put("appkey", appkey);
        // The pkey signs only the version name and the date, in that order. appkey and uid are
        // sent but not signed.
        map.put("pkey", key);
        map.put("time", time);
        map.put("uid", uid);
        map.put("versioncode", version);
        // For a GET the parameters travel in the query string built from the map, not in a request
        // body.
        String url_new = StringUtils.buildUrl(url, map);
        StringRequest request = new StringRequest(Request.Method.GET, url_new,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseResponse(response);
                    }

                    public void parseResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            // Only code "1" is parsed. Any other code, or a missing one (where
                            // optString gives an empty string), goes to onError.
                            if (code.equals("1")) {
                                UpdateInfo info = UpdateInfoParser.parse(jsonObject);
                                listener.onResult(info);
                            } else {
                                listener.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors take the same onError path as a bad response, so the
            // listener cannot tell them apart.
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError();
            }
        });

        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

}
