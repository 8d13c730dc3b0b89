package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;

/** Stand-in for Tencent X5 (not served): browser events of a WebView, as Android's WebChromeClient gives them. */
public class WebChromeClient {

	/** What a page's file input asks for. */
	public static abstract class FileChooserParams {
		public abstract String[] getAcceptTypes();
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	public void onProgressChanged(WebView view, int newProgress) {
	}

	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		return false;
	}
}
