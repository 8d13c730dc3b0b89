/*
 * Starts an upload of the user's stored study records when the network is available and the user
 * has at least one record, and shows a toast otherwise. Constructing StudyTimeUploader sends the
 * request itself, so the uploader field only keeps a reference.
 */
package com.obdera.jianshe.gujiashi.data;

import android.content.Context;

import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 发送日志
 */
public class StudyLogSender {

	// 上下文
	private Context context;
	// 用户id
	private String userId;
	// 批次id
	private String batchId;

	private StudyTimeUploader uploader;

	public StudyLogSender(Context context, String userId, String batchId) {
		this.context = context;
		this.userId = userId;
		this.batchId = batchId;
	}

	public void send() {
		// 判断网络
		if (NetUtil.isNetworkAvailable(context)) {
			// 判断是否有播放记录
			if (StudyRecorder.hasRecords(userId)) {
				uploader = new StudyTimeUploader(context, userId, batchId);
			} else {
				// 无记录不发送
				ToastUtils.show(context, "请连接网络");
			}	
		 }
	}
}
