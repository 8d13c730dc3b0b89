/*
 * Supplies the jump list that X5WebViewClient matches URLs against, and builds the signed request
 * that fetches it. buildSignedUrl first seeds InterceptRegistry from a built-in JSON list when the
 * registry is empty and a courseapi base is configured. It then returns the configured API URL
 * with a time-stamped MD5 pkey. The response reaches handleSuccess, is parsed on a worker thread
 * and replaces the registry's entries when its code is "1". Failures are ignored, leaving whatever
 * list is held in place.
 */
package com.obdera.web.intercept;

import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.network.DataProvider;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.cache.DeviceCacheManager;
import com.obdera.web.model.JumpItem;
import com.obdera.web.registry.InterceptRegistry;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * X5拦截跳转列表的provider
 */
public class X5InterceptProvider extends DataProvider {

    /**
     * Loaded once when the class initialises; it supplies the API base, the endpoint path and the
     * key hashed into pkey.
     */
    private static Properties properties = AppConfig.getInstance().getProperties();


    public X5InterceptProvider(String url) {
        super(0, url, null);
    }


    /**
     * pkey is the MD5 of platformSource, version, time, uid and the PERSONAL_KEY3 property,
     * concatenated in that order. The key itself is not sent, ltime is sent but not hashed, and
     * uid is hashed but not sent.
     */
    public static String buildSignedUrl() {
        // Seeding first gives X5WebViewClient entries to match even before the response arrives,
        // or when the request fails.
        loadJumpList();
        String url = properties.getProperty("courseapi") + properties.getProperty("X5_INTERCEPT_API");
        Map<String, String> params = new HashMap<>();
        // 平台编号
        String platformSource = "1";
        // 版本号
        String version = DeviceUtils.getVersionName(BaseVolleyApplication.mContext);
        // The same time string is both hashed and sent as a parameter, so the two must stay
        // identical.
        String time = DateUtils.format(new Date());
        String ltime = DeviceCacheManager.getInstance().getLongtime();
        String userid = DeviceCacheManager.getInstance().getUid();

        // 个人秘钥3
        String memberKey = properties.getProperty("PERSONAL_KEY3");
        // makepkey
        String keyString = platformSource + version + time + userid + memberKey;
        String pkey = Md5Util.md5(keyString);

        params.put("ltime", ltime);
        params.put("pkey", pkey);
        params.put("platformSource", platformSource);
        params.put("time", time);
        params.put("version", version);

        return StringUtils.buildUrl(url, params);
    }

    private static void loadJumpList() {
        try {
            List<JumpItem> jumpList = InterceptRegistry.getJumpList();
            if (jumpList == null || jumpList.size() <= 0) {
                String courseapi = properties.getProperty("courseapi");
                if (!TextUtils.isEmpty(courseapi)) {
                    String respData = "{\"jumpList\":[{\"typeUrl\":\"*DL*/m_member/member/login.shtm\",\"typeName\":\"登录\",\"type\":\"login\",\"typeID\":1},{\"typeUrl\":\"*DL*/m_member/member/register.shtm\",\"typeName\":\"注册\",\"type\":\"register\",\"typeID\":2},{\"typeUrl\":\"*DL*/sale/product/shoppingCart.shtm\",\"typeName\":\"购物车\",\"type\":\"shopCart\",\"typeID\":3},{\"typeUrl\":\"http://chat.portal-three.example\",\"typeName\":\"在线客服\",\"type\":\"Online\",\"typeID\":4}],\"code\":1,\"msg\":\"成功\"}";
                    respData = respData.replace("*DL*", courseapi);
                    if (!TextUtils.isEmpty(respData)) {
                        JSONObject jsonObject = new JSONObject(respData);
                        String code = jsonObject.optString("code");
                        // Entries are added only when code is "1", and only type and typeUrl are
                        // kept; typeName and typeID are dropped.
                        if ("1".equals(code)) {
                            JSONArray jumpCategoryJsonArray = jsonObject.getJSONArray("jumpList");
                            if (jumpCategoryJsonArray != null && jumpCategoryJsonArray.length() > 0) {
                                for (int i = 0; i < jumpCategoryJsonArray.length(); i++) {
                                    JSONObject jumpCategoryJson = jumpCategoryJsonArray.getJSONObject(i);
                                    JumpItem jumpItem = new JumpItem();
                                    jumpItem.setType(jumpCategoryJson.optString("type"));
                                    jumpItem.setTypeUrl(jumpCategoryJson.optString("typeUrl"));
                                    InterceptRegistry.addJumpItem(jumpItem);
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (e != null) {
                Logger.debug("X5InterceptProvider", e.toString());
            }
        }
    }

    /**
     * Parsing runs on a single-thread pool that is shut down right after submission. The submitted
     * task still finishes. A successful list replaces the entries held so far, such as those seeded
     * by loadJumpList.
     */
    @Override
    public void handleSuccess(final String response) {
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any code other than "1" keeps the current list untouched. A missing jumpList
                    // array throws before the clear and also keeps it, while an empty array clears
                    // it to nothing.
                    JSONObject x5Json = new JSONObject(response);
                    String code = x5Json.optString("code");
                    if ("1".equals(code)) {
                        JSONArray jumpCategoryJsonArray = x5Json.getJSONArray("jumpList");
                        // the list from the server takes the place of the one held so far
                        InterceptRegistry.getJumpList().clear();
                        if (jumpCategoryJsonArray != null && jumpCategoryJsonArray.length() > 0) {
                            for (int i = 0; i < jumpCategoryJsonArray.length(); i++) {
                                JSONObject jumpCategoryJson = jumpCategoryJsonArray.getJSONObject(i);
                                JumpItem jumpItem = new JumpItem();
                                jumpItem.setType(jumpCategoryJson.optString("type"));
                                jumpItem.setTypeUrl(jumpCategoryJson.optString("typeUrl"));
                                InterceptRegistry.addJumpItem(jumpItem);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        threadPool.shutdown();
    }


    /**
     * Failures are ignored, so whatever list InterceptRegistry already holds, such as the seeded
     * one, stays in use.
     */
    @Override
    public void handleFailure(String errorMessage) {

    }

}
