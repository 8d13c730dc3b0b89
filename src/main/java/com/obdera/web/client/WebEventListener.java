/*
 * Base page listener whose callbacks all do nothing, so a page overrides only the events it needs.
 * FileChooserChromeClient forwards received titles to onReceivedTitle.
 */
package com.obdera.web.client;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * 页面事件监听：子页面按需重写
 */
public abstract class WebEventListener {

	public void onUrlLoading(String url) {
	}

	public void onPageFinished(String url) {
	}

	public void onReceivedTitle(String title) {
	}

	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
	}

	public void onReceivedResourceError(WebView webView, WebResourceRequest request, WebResourceError error) {
	}
}
