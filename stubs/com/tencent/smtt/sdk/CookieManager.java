package com.tencent.smtt.sdk;

/** Stand-in for Tencent X5 (not served): the cookies of the web views, kept by Android's CookieManager. */
public class CookieManager {

	private static final CookieManager instance = new CookieManager();

	public static CookieManager getInstance() {
		return instance;
	}

	public void setCookie(String url, String value) {
		android.webkit.CookieManager.getInstance().setCookie(url, value);
	}
}
