/*
 * Maps each RequestType to its endpoint URL and to its form parameters, and signs every parameter
 * set with an MD5 pkey. The pkey is built from some of the request's values, a timestamp and a
 * sign-key suffix. Providers take the shared instance, read the URL and parameters for a type, and
 * hand both to the request. Values supplied by the caller, such as uid or content, come from the
 * map the type collected through onKeyValue. The app key, device id, channel and signature are
 * read from the application context.
 */
package com.obdera.startup.request;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.settings.ConfigHolder;
import com.obdera.framework.settings.KeyValueListener;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.startup.device.DeviceIdManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ApiConfig extends ConfigHolder {
    private static ApiConfig instance;

    /**
     * Each construction replaces the shared instance, so getInstance returns whichever object was
     * built last.
     */
    public ApiConfig(){
        instance = this;
    }

    public synchronized static ApiConfig getInstance(){
        if (instance == null){
            instance = new ApiConfig();
        }
        return instance;
    }

    @Override
    public String getUrl(KeyValueListener key) {
        // Keys must be RequestType constants, because any other KeyValueListener fails this cast
        // with a ClassCastException.
        RequestType type = (RequestType) key;
        //获取请求的url
        String url = "";
        // Only three types have a URL, and every other type gets an empty string.
        switch (type) {
            case REQUEST_PHONE:
                url = "https://manage.mobile.startup-api.example/analysisApi/batchUploadBaseInfo.shtm";
                break;
            case REQUEST_CHECKSIGN:
                url = "https://manage.mobile.startup-api.example/analysisApi/checkSign.shtm";
                break;
            case REQUEST_REGIST:
                url = "https://manage.mobile.startup-api.example/analysisApi/user/insertUser.shtm";
                break;
        }
        return url;
    }

    @Override
    public Map<String, String> getParams(KeyValueListener key) {
        RequestType type = (RequestType) key;
        //请求所需的公共参数
        Map<String, String> map = new HashMap<String, String>();
        String time = DateUtils.formatTime(new Date());
        String appKey = DeviceUtils.getAppKey(BaseVolleyApplication.mContext);
        String uniqueID = DeviceIdManager.getDeviceId(BaseVolleyApplication.mContext);
        String deviceID = DeviceIdManager.getDeviceId(BaseVolleyApplication.mContext);
        String date = DateUtils.formatTime(new Date());
        String pkey;
        switch (type) {

            // Cases that read type.getParams() need onKeyValue to have been called on that
            // constant first, because the map is null until then.
            case REQUEST_TOKEN: {
                String userID = type.getParams().get("uid");
                String platform = type.getParams().get("platform");
                // Each pkey is the MD5 of the listed values joined with no separator, in exactly
                // the order shown, so reordering or adding inputs changes the signature.
                pkey = Md5Util.md5(time + "YOUR_SIGN_KEY");
                map.put("time", time);
                map.put("pkey", pkey);
                map.put("platform", platform);
                map.put("appkey", appKey);
                map.put("userid", userID);
                // The token joins the app key and device id with an underscore, so app key A1 and
                // id X9 give A1_X9.
                map.put("token", appKey + "_" + uniqueID);
            }
            break;
            case REQUEST_MEMBERLEVEL: {
                String unionID = type.getParams().get("unionID");
                pkey = Md5Util.md5(appKey + unionID + deviceID + time + "YOUR_SIGN_KEY");
                map.put("time", time);
                map.put("appkey", appKey);
                map.put("deviceid", deviceID);
                map.put("memberLevel", unionID);
                map.put("pkey", pkey);
            }
            break;
            case REQUEST_USEITME: {
                String totalTime = type.getParams().get("totaltime");
                pkey = Md5Util.md5(time + "YOUR_SIGN_KEY");
                map.put("time", time);
                map.put("pkey", pkey);
                map.put("deviceid", deviceID);
                map.put("appkey", appKey);
                map.put("totaltime", totalTime);
            }
            break;
            case REQUEST_RECOMMEND: {
                //默认的appKey，读取manifest中的APPKEY失败时使用
                String recommendAppKey = appKey.isEmpty() ? "YOUR_APP_KEY" : appKey;
                // This case uses formatDate rather than formatTime, and its pkey is built from
                // that value.
                String recommendTime = DateUtils.formatDate(new Date());
                pkey = Md5Util.md5(recommendTime + recommendAppKey + "YOUR_SIGN_KEY");
                map.put("pkey", pkey);
                map.put("time", recommendTime);
                map.put("appKey", recommendAppKey);
                map.put("preTime", "");
            }
            break;
            case REQUEST_FEEDBACK: {
                pkey = Md5Util.md5(time + "YOUR_SIGN_KEY");
                map.put("time", time);
                map.put("pkey", pkey);
                // Feedback reads the device id, app key and version directly. Its device id comes
                // from getDeviceId2, not from DeviceIdManager.
                map.put("deviceid", DeviceUtils.getDeviceId2(BaseVolleyApplication.mContext));
                map.put("appkey", DeviceUtils.getAppKey(BaseVolleyApplication.mContext));
                map.put("version", DeviceUtils.getVersionName(BaseVolleyApplication.mContext));
                map.put("content", type.getParams().get("content"));
                map.put("email", type.getParams().get("email"));
            }
            break;
            case REQUEST_PHONE: {
                String content = type.getParams().get("content");
                // Only the date is signed here, so the content is not part of the pkey.
                pkey = Md5Util.md5(date + "YOUR_SIGN_KEY");
                map.put("time", date);
                map.put("pkey", pkey);
                map.put("appkey", appKey);
                map.put("content", content);
            }
            break;
            case REQUEST_CHECKSIGN: {
                // The package signature is sent and is also folded into the pkey, between the app
                // key and the date.
                String sign = PackageUtils.getSignature(BaseVolleyApplication.mContext);
                pkey = Md5Util.md5(appKey + sign + date + "YOUR_SIGN_KEY");
                map.put("time", date);
                map.put("pkey", pkey);
                map.put("sign", sign);
                map.put("appkey", appKey);
            }
            break;
            // This case has no braces, so uid, memberid and channelID are scoped to the whole
            // switch.
            case REQUEST_REGIST:
                String uid = type.getParams().get("uid");
                String memberid = type.getParams().get("userName");
                String channelID = DeviceUtils.getChannelId(BaseVolleyApplication.mContext);
                pkey = Md5Util.md5(uid + channelID + appKey + time + "YOUR_SIGN_KEY");
                map.put("time", time);
                map.put("appKey", appKey);
                map.put("uid", uid);
                map.put("memberid", memberid);
                map.put("channelID", channelID);
                map.put("pkey", pkey);
                break;

            // Every current RequestType constant has its own case, so none of them reaches this
            // branch.
            default:
                break;
        }
        return map;
    }
}
