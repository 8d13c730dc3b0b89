/*
 * Volley string request that asks the server-IP service for a school's preferred server IP and
 * backup IPs, and folds the JSON reply into one string. The URL passed to super is empty because
 * getUrl() builds it, with fresh query parameters, each time it is called. parseNetworkResponse()
 * turns a reply with code 1 into "serverIp#msg", which ClassroomVideoPlayer splits on '#'. Any
 * other code, or a body that is not JSON, becomes an error.
 */
package com.obdera.classroom.player.ip;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.SiteCode;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器Ip服务<br>
 */
public class ServerIpRequest extends StringRequest {
    /**
     * 日志输出标记<br>
     */
    private final String logTag = "GetIPRequest";
    private String schoolId = "";

    public ServerIpRequest(String schoolId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, "", listener, errorListener);
        this.schoolId = schoolId;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response headers; if it is unsupported, the platform
            // default is used.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        JSONObject jObject;
        try {
            Logger.debug(logTag, parsed);
            jObject = new JSONObject(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError());
        }
        // A missing code reads as 0 and counts as failure.
        int code = jObject.optInt("code");
        if (code == 1) {
            String designateIp = jObject.optString("serverIp");
            // 备用IP
            String backUpIp = "";
            try {
                // timeParam is itself a JSON string. If it is missing or malformed, the backup
                // part stays empty and the request still succeeds, so serverIp A gives "A#".
                JSONObject backupObject = new JSONObject(jObject.optString("timeParam"));
                backUpIp = backupObject.optString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return Response.success(designateIp + "#" + backUpIp, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError("获取单个IP失败"));
        }
    }

    @Override
    public String getUrl() {
        Map<String, String> map = new HashMap<String, String>();
        String time = DateUtils.formatDate(new Date());
        map.put("time", time);
        map.put("platformSource", "1");
        // pkey is an MD5 over the platformSource value "1", the same time sent in the query, and a
        // fixed suffix, so the signature matches the time within one call.
        String pkey = Md5Util.md5("1" + time + "YOUR_PKEY_SALT");
        map.put("pkey", pkey);
        map.put("schoolID", schoolId);
        map.put("siteID", SiteCode.getSiteId());
        map.put("version", DeviceUtils.getVersionName(BaseApplication.mContext));
        map.put("cdn", "1");
        return StringUtils.buildUrl("http://manage.mobile.example/analysisApi/getServerIP.shtm", map);
    }

}
