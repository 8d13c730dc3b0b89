/*
 * A FrameLayout built around one URL: showAdvertisement fills it with a WebView and lays it over
 * the activity's content at full size, and closeAdvertisement detaches it again.
 */
package com.obdera.baseui.activity.views;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 启动页上的广告页：在页面之上全屏显示广告地址的网页，到时关闭
 */
public class AdvertiseLayout extends FrameLayout {

	private final String url;

	public AdvertiseLayout(Context context, String url) {
		super(context);
		this.url = url;
	}

	/**
	 * The context passed to the constructor must be an Activity, because the layout is added to it
	 * with addContentView.
	 */
	public void showAdvertisement() {
		WebView webView = new WebView(getContext());
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView.loadUrl(url);
		((Activity) getContext()).addContentView(this,
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Does nothing when the layout was never shown or has already been removed, so repeated calls
	 * are harmless.
	 */
	public void closeAdvertisement() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
