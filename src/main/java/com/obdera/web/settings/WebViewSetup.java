/*
 * Turns on JavaScript and DOM storage for the given WebView and changes no other setting.
 */
package com.obdera.web.settings;

import com.tencent.smtt.sdk.WebView;

/**
 * WebView 通用设置：页面脚本与本地存储
 */
public class WebViewSetup {

	public static void setup(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}
}
