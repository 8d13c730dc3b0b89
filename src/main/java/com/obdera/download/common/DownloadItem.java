package com.obdera.download.common;

/**
 * 下载对象：由调用者交给下载器，随进度、完成和状态消息原样交回
 */
public class DownloadItem {
}
