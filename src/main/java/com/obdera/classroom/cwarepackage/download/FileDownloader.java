/*
 * Downloads a courseware file after asking a management service for one server host, or for a list
 * of hosts in the zip case. It probes candidate hosts until one answers HTTP 200, then leaves the
 * rewritten address in downloadUrl. tryDownload, reportProgress and checkDownloadState override
 * BaseDownloader hooks. Status reaches the caller's Handler as Messages whose what is 5 for
 * progress, -1 for errors and 8 for completion, and whose obj is a fresh map that also holds the
 * DownloadItem. checkDownloadState ends a run by clearing running and calling stopDownload.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.BlockingHttpGet;
import com.obdera.download.common.DownloadInfoListener;
import com.obdera.download.common.DownloadItem;
import com.obdera.download.common.DownloadListener;
import com.obdera.download.core.BaseDownloader;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.StringUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 文件下载类
 */
public class FileDownloader extends BaseDownloader {

	/**
	 * When true and a DownloadListener was given, requestServerIp adds the school, site and down
	 * parameters to the host request.
	 */
	private boolean useSchool = false;
	/** 校内下载参数 */
	private String siteId = "";
	private String schoolId = "";

	/** 传输数据用的 */
	private Map<String, Object> messageData = null;
	/** 下载停滞计数 */
	private int stallCount = 0;
	/** 上次下载大小 */
	private int lastDownloadSize = 0;

	/**
	 * Filled only by a successful list request, so a failed request leaves whatever an earlier one
	 * stored.
	 */
	private String[] serverIps;
	private String serverIp = "";

	private DownloadItem downloadItem;

	private DownloadInfoListener listener;

	/**
	 * Must not be null, because reportProgress and checkDownloadState call hasMessages on it
	 * without a check.
	 */
	private Handler handler;

	public DownloadItem getDownloadItem() {
		return downloadItem;
	}

	/**
	 * 初始化
	 *
	 * @param context 上下文
	 * @param handler 接收下载状态消息
	 * @param downloadUrl 文件下载地址
	 * @param saveDir 下载目录
	 * @param threadNum 下载线程
	 * @param fileUrl 文件url
	 * @param downloadObject 下载对象
	 * @param infoListener 下载进度监听者
	 * @param downloadListener 下载监听者
	 * @param useSchool 是否校内下载
	 * @param schoolId 学校ID
	 * @param siteId 站点ID
	 */
	public FileDownloader(Context context, Handler handler, String downloadUrl, String saveDir, int threadNum, String fileUrl, DownloadItem downloadObject,
			DownloadInfoListener infoListener, DownloadListener downloadListener, boolean useSchool,
			String schoolId, String siteId) {
		// 调用父类
		super();
		// 下载上下文
		this.context = context;
		this.downloadItem = downloadObject;
		this.handler = handler;
		this.downloadListener = downloadListener;
		// 文件url
		this.downloadUrl = downloadUrl;
		this.saveDir = saveDir;
		this.useSchool = useSchool;
		this.schoolId = schoolId;
		this.siteId = siteId;
		// 课件包为zip文件
		if (fileUrl.contains(".zip")) {
			// Any fileUrl containing ".zip" anywhere, not only at the end, is saved as
			// videofile.zip. All others are saved as videofile. A null fileUrl throws here.
			fileName = "videofile.zip";
		} else {
			fileName = "videofile";
		}
		this.threadNum = threadNum;
		this.listener = infoListener;
	}

	/**
	 * 向接口报告进度信息
	 */
	@Override
	public void reportProgress() {
		// The listener is told on every call, but a Handler message is queued only when no what-5
		// message is still pending, so progress messages do not pile up.
		if (listener != null) {
			listener.onProgress(downloadItem, getFileSize());
		}
		if (handler.hasMessages(5) == false) {
			messageData = new HashMap<String, Object>();
			messageData.put("downloadSize", downloadSize);
			messageData.put("size", getFileSize());
			messageData.put("percent", percent);
			sendStatus(messageData, 5);
		}
	}

	/**
	 * 向接口报告下载状态
	 */
	@Override
	public void checkDownloadState() throws Exception {

		// 下载大小有变化则重置停滞计数
		if (downloadSize > lastDownloadSize) {
			stallCount = 0;
			lastDownloadSize = downloadSize;
		}

		// 未暂停时广播进度，停滞过久则报错；暂停时停止运行
		if (paused == false) {
			if (handler.hasMessages(5) == false) {
				if (percent < 100) {
					// 上一条进度消息已处理，停滞计数加一
					stallCount += 1;
					messageData = new HashMap<String, Object>();
					// Example: if downloadSize stays at 4096 for 601 such checks, stallCount
					// reaches 601, which is over 600. errorType 12 is then sent with what -1 and
					// the run stops. Any growth first resets the count to 0.
					if ((lastDownloadSize == downloadSize) && (stallCount > 600)) {
						messageData.put("errorType", 12);
						sendStatus(messageData, -1);
						running = false;
						stopDownload(true);
					} else {
						messageData.put("downloadSize", downloadSize);
						messageData.put("size", getFileSize());
						messageData.put("percent", percent);
						sendStatus(messageData, 5);
					}
				}
			}
		} else {
			// When paused, only running is cleared; stopDownload is not called on this path.
			running = false;
		}
		// Runs even when paused, so a file that reached full size still completes. If
		// getFileSize() is 0 and downloadSize is 0, this branch is taken at once.
		if (downloadSize >= getFileSize()) {
			messageData = new HashMap<String, Object>();
			messageData.put("downloadSize", downloadSize);
			messageData.put("size", getFileSize());
			boolean reportError = false;
			if (listener != null) {
				// With no listener, reportError stays false and completion (what 8) is sent.
				reportError = listener.onDownloadComplete(saveFile,
						downloadItem);
			}

			// 监听者返回true则报错, 否则发送完成信号
			if (reportError) {
				messageData.put("errorType", 11);
				sendStatus(messageData, -1);
			} else {
				sendStatus(messageData, 8);
			}
			running = false;
			stopDownload(true);
		}

	}

	/**
	 * In the zip path isProb is only ever set to true, so a true argument comes back true even if
	 * every host fails. In the other path a non-empty serverIp replaces isProb with the probe
	 * result. Each probe overwrites downloadUrl, so after a failed loop it holds the last host
	 * tried.
	 */
	@Override
	public boolean tryDownload(String fileUrl, URL url, boolean isProb) {
		// 如果为课件包则获取下载IP列表
		if (fileUrl.contains(".zip")) {
			requestServerIp(true);
			// 依次检查每个IP, 有可用的即返回
			if (serverIps != null && serverIps.length != 0) {
				// Hosts are tried in the order the service returned them, and the first 200
				// response wins.
				for (int j = 0; j < serverIps.length; j++) {
					serverIp = serverIps[j];
					if (probeServer(fileUrl, url)) {
						isProb = true;
						break;
					}
				}
			}
		} else {
			requestServerIp(false);
			// An empty serverIp skips probing and returns isProb as passed.
			if (!StringUtils.isEmpty(serverIp)) {
				isProb = probeServer(fileUrl, url);
			}
		}

		return isProb;
	}

	/**
	 * 用Messager发送数据
	 *
	 * @param messageData 发送的数据
	 * @param typeFlag 消息类型
	 */
	private void sendStatus(Map<String, Object> messageData, int typeFlag) {
		if (messageData != null) {
			Message message = new Message();
			message.what = typeFlag;
			// Every sent map gets the DownloadItem under downloadIndex. A null map sends nothing.
			messageData.put("downloadIndex", downloadItem);
			message.obj = messageData;
			handler.sendMessage(message);
		}
	}

	/**
	 * 检查新的ip是否可用
	 *
	 * @param fileUrl 原下载地址
	 * @param url 下载地址
	 * @return 响应码为200时返回true
	 */
	private boolean probeServer(String fileUrl, URL url) {
		boolean isProbrResult = false;
		// 替换下载Url的Ip
		this.downloadUrl = StringUtils.replaceHost(fileUrl, serverIp);
		Logger.debug("FilesDownloader", "ip地址=" + downloadUrl);
		try {
			// Reassigning url changes only the local parameter; the caller's URL object is
			// unchanged.
			url = new URL(downloadUrl);
			// 服务连接为可用标识
			int code = getResponseCode(downloadUrl, url);

			Logger.debug("FilesDownloader", "响应码" + code);
			// Only exactly 200 counts. Any other code, or an exception from getResponseCode, gives
			// false.
			if (code == HttpURLConnection.HTTP_OK) {
				isProbrResult = true;
			}
		} catch (Exception e) {
			Logger.error("FilesDownloader", e.toString());
			e.printStackTrace();
			isProbrResult = false;
		}

		return isProbrResult;
	}

	/**
	 * 获取ServerIp
	 *
	 * @param isHaveDownIp 为true时获取下载IP列表
	 */
	private void requestServerIp(boolean isHaveDownIp) {
		// 拼装url
		String time = DateUtils.format(new Date());
		// The hash covers "1", the formatted time and a fixed suffix, using the same time string
		// sent as the time parameter.
		String pkey = Md5Util.md5("1" + time + "YOUR_PKEY_SALT");
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("time", time);
		postParams.put("pkey", pkey);
		postParams.put("platformSource", "1");
		postParams.put("random", String.valueOf(new Random().nextLong()));
		// 判断是不是校内
		String serverIpUrl;
		// Without a listener or with useSchool false, the request carries only time, pkey,
		// platformSource and random.
		if (downloadListener != null && useSchool) {
			postParams.put("schoolID", schoolId);
			postParams.put("siteID", siteId);
			postParams.put("down", "1");
		}
		if (isHaveDownIp) {
			serverIpUrl = StringUtils
					.buildUrl(
							"http://manage.mobile.example/analysisApi/getDownIp.shtm",
							postParams);
		} else {
			serverIpUrl = StringUtils
					.buildUrl(
							"http://manage.mobile.example/analysisApi/getServerIP.shtm",
							postParams);
		}
		// 获取服务器返回数据
		String result = new BlockingHttpGet().getBody(serverIpUrl);
		// 解析返回数据
		try {
			// A null or non-JSON body throws here and is only logged, so serverIps and serverIp
			// keep their previous values.
			JSONObject data = new JSONObject(result);
			// 如果返回成功
			if (data.optInt("code") == 1) {
				if (isHaveDownIp) {
					// Example: "hostA#hostB" yields two candidates. A missing ip key yields a
					// single empty entry.
					serverIps = data.optString("ip").split("#");
					Logger.debug("FilesDownloader", "获取IPs成功：" + serverIps.toString());
				} else {
					// A missing key yields an empty string, which tryDownload treats as no host.
					serverIp = data.optString("serverIp");
					Logger.debug("FilesDownloader", "获取serverIp成功：" + serverIp);
				}

			}
		} catch (Exception e) {
			Logger.debug("FilesDownloader", "获取IP失败");
			Logger.error("FilesDownloader", e.toString());
		}

	}
}
