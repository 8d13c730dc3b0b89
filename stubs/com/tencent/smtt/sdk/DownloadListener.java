package com.tencent.smtt.sdk;

/** Stand-in for Tencent X5 (not served): told when a link is a download. */
public interface DownloadListener {
	void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
