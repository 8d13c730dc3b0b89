/*
 * Lists the request kinds and lets each one carry extra key/value parameters. Enum constants are
 * single shared objects, so values set through onKeyValue stay on the constant for every later
 * request of that type until they are overwritten.
 */
package com.obdera.startup.request;

import com.obdera.framework.log.Logger;
import com.obdera.framework.settings.KeyValueListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求的类型
 * 每新增一个请求，需要添加一个type
 */
public enum RequestType implements KeyValueListener {
    REQUEST_PHONE("提交手机信息"), REQUEST_CHECKSIGN("检查签名"),REQUEST_TOKEN("提交唯一令牌"),
    REQUEST_MEMBERLEVEL("联盟号"),
    REQUEST_USEITME("用户使用时间"), REQUEST_RECOMMEND("应用推荐"),
    REQUEST_REGIST("注册信息"),REQUEST_FEEDBACK("请求反馈");

    //类型的名称
    private String label = "";
    //参数，部分类型请求需要额外添加参数
    private Map<String,String> params = null;

    RequestType(String label) {
        this.label = label;
    }

    /**
     * Returns the live map, or null before the first onKeyValue call.
     */
    public Map<String,String> getParams() {
        return params;
    }

    @Override
    public void onKeyValue(String key, String value) {
        try {
            if (params == null){
                params = new HashMap<String, String>();
            }
            params.put(key,value);
        } catch (Exception e) {
            Logger.error("ExtraUrl", e.toString());
        }
    }
}
