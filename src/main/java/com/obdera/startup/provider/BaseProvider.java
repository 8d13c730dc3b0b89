/*
 * Builds one Volley request for a subclass, using GET or POST as fixed at construction, and queues
 * it on the application-wide queue. Subclasses call init with a URL and parameters and then send.
 * The provider registers itself as the listener, so results reach the subclass's own
 * ProviderCallback methods.
 */
package com.obdera.startup.provider;

import com.android.volley.Request;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.network.request.JsonGetRequest;
import com.obdera.framework.network.request.JsonPostRequest;
import com.obdera.framework.network.request.ProviderCallback;
import com.obdera.framework.network.request.VolleyRequest;

import java.util.Map;

/**
 * 该类是自己请求类的基类
 */
public abstract class BaseProvider implements ProviderCallback {
    VolleyRequest request;
    //TAG，打印log需要
    private String tag = "CommonProvider";
    //模式，使用get还是post
    int mode;

    /**
     * get，post两种模式
     */
    public BaseProvider(int mode) {
        this.mode = mode;
    }

    /**
     * Any mode other than GET or POST falls back to GET, and for GET the params map is not used.
     */
    public void init(String url, final Map<String, String> params) {
        //初始化request，根据参数选择get，post
        if (mode == Request.Method.GET) {
            //使用GET请求
            request = new JsonGetRequest(url);
        } else if (mode == Request.Method.POST) {
            //使用POST请求
            request = new JsonPostRequest(url) {
                @Override
                public Map<String, String> getRequestParams() {
                    //设置参数
                    if (params == null) {
                        // A null map is only logged, and null is still returned.
                        Logger.error(tag, "未设置map");
                    }
                    return params;
                }
            };
        } else {
            //默认GET请求
            request = new JsonGetRequest(url);
        }
        request.setListener(this);
    }

    /**
     * 提交请求
     */
    public void send(){
        // init must run first so that request holds the built request and its listener.
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }
}
