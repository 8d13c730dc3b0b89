package com.obdera.download.common;

/**
 * 下载监听者：下载因错误停止时得到通知
 */
public interface DownloadListener {

	void onDownloadError(Exception e);
}
