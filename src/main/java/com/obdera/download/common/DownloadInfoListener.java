package com.obdera.download.common;

import java.io.File;

/**
 * 下载进度监听者
 */
public interface DownloadInfoListener {

	/** 下载中，fileSize 为文件总大小 */
	void onProgress(DownloadItem item, int fileSize);

	/** 下载完成；返回 true 时下载器报告错误，false 时报告完成 */
	boolean onDownloadComplete(File file, DownloadItem item);
}
