package com.obdera.web.bridge;

import com.tencent.smtt.sdk.WebView;

/**
 * 重定义Url跳转
 */
public interface UrlInterceptor {
    /**
     * 重新选择跳转Url
     * @param webView 当前WebView
     * @param url 要跳转的Url
     * @return true表示拦截  false表示放行
     */
    boolean shouldOverrideUrl(WebView webView, String url);
}
