package com.obdera.download.common;

/**
 * 下载监听者
 */
public interface DownloadListener {
}
