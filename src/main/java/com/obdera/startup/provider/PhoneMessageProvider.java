/*
 * Uploads a JSON string of phone information as a POST as soon as it is constructed, and reports
 * the outcome only through logs and toasts. The content is stored on the shared REQUEST_PHONE enum
 * constant, and ApiConfig builds the signed parameters from it.
 */
package com.obdera.startup.provider;

import android.content.Context;

import com.android.volley.Request;
import com.obdera.framework.log.Logger;
import com.obdera.framework.settings.KeyValueListener;
import com.obdera.framework.util.ToastUtils;
import com.obdera.startup.request.ApiConfig;
import com.obdera.startup.request.RequestType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传手机信息
 */
public class PhoneMessageProvider extends BaseProvider {

    private Context context;
    /**
     *
     * @param context 上下文
     */
    public PhoneMessageProvider(String jsonRequest, Context context) {
        super(Request.Method.POST);
        this.context = context;
        //请求类型
        KeyValueListener type = RequestType.REQUEST_PHONE;
        //传递参数
        type.onKeyValue("content", jsonRequest);
        //获取请求所需的url
        String url = ApiConfig.getInstance().getUrl(type);
        //获取请求所需的参数
        Map<String, String> map = ApiConfig.getInstance().getParams(type);
        // The content has to be on the type before getParams reads it, and the enum constant keeps
        // that value for later requests until it is overwritten.
        init(url, map);
        send();
    }


    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // Only a code of "1" counts as success. Any other code, malformed JSON and network
            // failure all show the same failure toast.
            if ("1".equals(code)) {
                Logger.info("PhoneMessageProvider","提交手机信息成功");
            } else {
                ToastUtils.show(context, "提交手机信息失败");
                Logger.info("PhoneMessageProvider","提交手机信息失败");
            }
        } catch (JSONException e) {
            ToastUtils.show(context, "提交手机信息失败");
            Logger.info("PhoneMessageProvider","提交手机信息失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.show(context, "提交手机信息失败");
        Logger.info("PhoneMessageProvider","提交手机信息失败");
    }
}
