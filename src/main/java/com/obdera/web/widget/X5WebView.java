/*
 * WebView subclass that keeps a share flag set by callers and runs script strings through loadUrl.
 */
package com.obdera.web.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页控件：X5 WebView，记录页面是否请求过分享
 */
public class X5WebView extends WebView {

	private boolean shareFlag;

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShareFlag(boolean shareFlag) {
		this.shareFlag = shareFlag;
	}

	/**
	 * 执行一段 "javascript:" 脚本
	 */
	public void loadJavascript(String script) {
		// The script must already start with "javascript:"; it is handed to loadUrl unchanged.
		loadUrl(script);
	}
}
