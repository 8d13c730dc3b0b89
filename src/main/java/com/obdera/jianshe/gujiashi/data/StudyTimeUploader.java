/*
 * Uploads a user's stored study records as one signed XML POST through Volley and deletes them
 * once the server confirms. All the work starts in the constructor. It checks the network and
 * StudyRecorder for records, reads the rows and the highest row id, builds the body with
 * buildUploadXml and queues an XmlPostRequest. XmlPostRequest parses the reply into a map. The
 * listener checks its "code" entry before calling StudyRecorder.deleteRecords with the saved
 * lastId.
 */
package com.obdera.jianshe.gujiashi.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetUtil;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * 学习时间上传
 */
public class StudyTimeUploader {

	private final String tag = "UploadTimePoint";
	// 用户id
	private String userId;
	// 批次id
	private String batchId;
	// 本次上传的最后一条记录
	private long lastId;

	/**
	 * Both listeners check this for null; without a callback the outcome is only logged.
	 */
	private ResultCallback<Map<String, String>> callback;

	public StudyTimeUploader(Context context, String userId, String batchId) {
		// 记录userid
		this.userId = userId;
		// 记录batchid
		this.batchId = batchId;
		// 判断网络
		if (NetUtil.isNetworkAvailable(context)) {
			// 判断是否存在播放记录
			if (StudyRecorder.hasRecords(userId)) {
				Cursor cursor = StudyRecorder.getRecords(userId);
				// Kept in a field because deletion happens later, in the listener, and must stop
				// at this id.
				lastId = StudyRecorder.lastRecordId(userId);
				String url = AppConfig.getInstance().getProperties().getProperty("POST_STUDY_TIME");
				// Parsing and rebuilding the Uri turns the configured property back into a URL
				// string.
				String strUrl = Uri.parse(url).buildUpon().toString();
				// listener and errorListener are field initializers, which run before this
				// constructor body, so both are already set here.
				XmlPostRequest xmlPostRequest = new XmlPostRequest(strUrl, listener, errorListener);
				String xmlString = buildUploadXml(cursor, context, userId, batchId, "StudyRecord");
				Log.d("test", xmlString + "");
				// XmlPostRequest.getBody sends element 0 of these params, so they must be set
				// before the request is queued.
				xmlPostRequest.setParams(new String[] { xmlString });
				BaseApplication.getInstance().addToRequestQueue(xmlPostRequest, tag);
			}
		}
	}

	/**
	 * 监听
	 */
	private Response.Listener<Map<String, String>> listener = new Response.Listener<Map<String, String>>() {

		@Override
		public void onResponse(Map<String, String> response) {
			String codeString;
			// An empty map from a failed parse gives null here, which falls to the failure branch.
			codeString = response.get("code");
			// The records sent are deleted only on code "1", and records saved meanwhile stay. On
			// any other reply or a network error they all stay, to be sent again later.
			if ("1".equals(codeString)) {
				StudyRecorder.deleteRecords(userId, lastId);
				if(callback != null){
					callback.onSuccess(response);
				}
				Logger.i(tag, "同步学习时长成功");
			} else {
				Logger.e(tag, "同步学习时长失败");
				if(callback != null){
					callback.onFailure();
				}
			}
		}
	};

	/**
	 * 监听
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			Logger.e(tag, "同步学习时长失败");
			if(callback != null){
				callback.onFailure();
			}
		}
	};

	/**
	 * 上传数据格式封装
	 */
	public static String buildUploadXml(Cursor cursor, Context context, String userId, String batchId, String rootNode) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

		XmlSerializer xmlSerializer = Xml.newSerializer();
		String nodeText = "";
		String deviceID = "", deviceType = "", sentTime = "", pkey = "";
		try {
			// 写入请求参数
			deviceID = DeviceUtils.getDeviceId2(context);
			deviceType = "1";
			sentTime = DateUtils.formatDate(new Date());
			// Pkey is an MD5 digest of a fixed prefix followed by batchId, userId, sentTime,
			// deviceID and deviceType, in that order. Any change to these values or their order
			// changes the digest.
			pkey = Md5Util.md5("YOUR_SIGN_KEY" + batchId + userId + sentTime + deviceID + deviceType);
			xmlSerializer.setOutput(byteOut, "UTF-8");
			// Produces a ret element holding DeviceID, DeviceType, UserID, BatchID, SendTime and
			// Pkey. It then adds an element named by rootNode with one Course element per cursor
			// row.
			xmlSerializer.startDocument(null, true);
			xmlSerializer.startTag("", "ret");
			xmlSerializer.startTag("", "DeviceID");
			xmlSerializer.text(deviceID);
			xmlSerializer.endTag("", "DeviceID");
			xmlSerializer.startTag("", "DeviceType");
			xmlSerializer.text(deviceType);
			xmlSerializer.endTag("", "DeviceType");
			xmlSerializer.startTag("", "UserID");
			xmlSerializer.text(userId);
			xmlSerializer.endTag("", "UserID");
			xmlSerializer.startTag("", "BatchID");
			xmlSerializer.text(batchId);
			xmlSerializer.endTag("", "BatchID");
			xmlSerializer.startTag("", "SendTime");
			xmlSerializer.text(sentTime);
			xmlSerializer.endTag("", "SendTime");
			xmlSerializer.startTag("", "Pkey");
			xmlSerializer.text(pkey);
			xmlSerializer.endTag("", "Pkey");
			xmlSerializer.startTag("", rootNode);
			while (cursor.moveToNext()) {
				xmlSerializer.startTag("", "Course");
				for (int n = 0; n < cursor.getColumnCount(); n++) {
					// Each column name from the cursor becomes a child element name, so the
					// aliases in getRecords decide the tags.
					xmlSerializer.startTag("", cursor.getColumnName(n));
					if (cursor.getString(n) != null) {
						if (cursor.getColumnName(n).equals("VideoTime")) {
							// VideoTime holds whole seconds, so 3725 becomes "01:02:05".
							nodeText = TimeFormatUtil.formatDuration(Integer.parseInt(cursor.getString(n)));
							xmlSerializer.text(nodeText);
						} else if (cursor.getColumnName(n).equals("CreateTime")) {
							// CreateTime holds epoch milliseconds stored as text and is rendered
							// in the device's default time zone.
							nodeText = TimeFormatUtil.formatTime(Long.parseLong(cursor.getString(n)), "yyyy-MM-dd HH:mm:ss");
							xmlSerializer.text(nodeText);
						} else {
							nodeText = cursor.getString(n);
							xmlSerializer.text(nodeText);
						}
					} else {
						// A NULL column still gets an empty element, so every Course has the same
						// children.
						xmlSerializer.text("");
					}
					xmlSerializer.endTag("", cursor.getColumnName(n));
				}
				xmlSerializer.endTag("", "Course");
			}
			xmlSerializer.endTag("", rootNode);
			xmlSerializer.endTag("", "ret");
			xmlSerializer.endDocument();
			cursor.close();
			byteOut.flush();
			byteOut.close();
		} catch (Exception e) {
			// On any exception, such as a non-numeric VideoTime, the error is logged and whatever
			// bytes were written so far are returned.
			Logger.e("setUploadXml", e.toString());
		}
		return new String(byteOut.toByteArray());
	}

}
