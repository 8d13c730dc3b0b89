/*
 * Stores video-playback records in VIDEO_PLAY_INFO and reads back the latest batch for reporting.
 * Reads return at most 50 rows, newest operdate first, always as a list that may be empty, and
 * they add each row's _id to readIds. Rows can be removed in two ways. clearTableVideoPlayInfo
 * deletes the collected ids. deleteFromOperadate deletes every row whose normalized operdate
 * equals that of a given record.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.VideoPlayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 视频播放信息Service类
 */

public class VideoPlayInfoDbService {

	private SQLiteDatabase db;
	/**
	 * _id values of rows returned by getVideoPlayInfos, used by clearTableVideoPlayInfo.
	 */
	private List<String> readIds = new ArrayList<String>();

	public VideoPlayInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	/**
	 * 插入VideoPlayInfo对象
	 */
	public void insertVideoPlayInfo(VideoPlayInfo vp) {
		// Values follow the thirteen-column insert list in order, with a random UUID as the
		// unguid.
		Object bindArgs[] = new Object[] { vp.getDatatype(), vp.getUserid(),
				vp.getCwareid(), vp.getVideoid(), vp.getEndtime(),
				vp.getPlaylen(), vp.getRequestutl(), vp.getWebsite(),
				vp.getOperdate(), vp.getLatitude(), vp.getAppkey(),
				vp.getDeviceid(),UUID.randomUUID().toString() };
		try {
			db.execSQL(
					"insert into VIDEO_PLAY_INFO(datatype, userid, cwareid, videoid, endtime, playlen, requestutl,website, operdate, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取VideoPlayInfo集合，按操作时间倒序取前50条
	 */
	public ArrayList<VideoPlayInfo> getVideoPlayInfos() {

		// "limit 0,50" means offset 0 with a count of 50, so with 80 stored rows only the 50
		// newest by operdate are returned.
		String sql = "select datatype, userid, cwareid, videoid, endtime, playlen, requestutl,website, operdate, latitude, appkey, deviceid, _id,unguid from VIDEO_PLAY_INFO order by operdate desc limit 0,50";
		Cursor cursor = null;
		cursor = db.rawQuery(sql, null);
		// The list is created before the query, so callers get an empty list, not null, when there
		// are no rows.
		ArrayList<VideoPlayInfo> videoPlayInfos = new ArrayList<VideoPlayInfo>();
		if (null != cursor) {
			while (cursor.moveToNext()) {
				VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
				videoPlayInfo.setDatatype(cursor.getString(0));
				videoPlayInfo.setUserid(cursor.getString(1));
				videoPlayInfo.setCwareid(cursor.getString(2));
				videoPlayInfo.setVideoid(cursor.getString(3));
				videoPlayInfo.setEndtime(cursor.getString(4));
				videoPlayInfo.setPlaylen(cursor.getString(5));
				videoPlayInfo.setRequestutl(cursor.getString(6));
				videoPlayInfo.setWebsite(cursor.getString(7));
				videoPlayInfo.setOperdate(cursor.getString(8));
				videoPlayInfo.setLatitude(cursor.getString(9));
				videoPlayInfo.setAppkey(cursor.getString(10));
				videoPlayInfo.setDeviceid(cursor.getString(11));
				// The combined key is the stored unguid, an underscore, and the row _id.
				videoPlayInfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),
								cursor.getString(cursor
										.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				videoPlayInfos.add(videoPlayInfo);
			}
			// The cursor is closed only when rawQuery returned one.
			cursor.close();
		}
		return videoPlayInfos;
	}

	/**
	 * 删除video_play_info表中与给定记录操作时间相同的数据
	 * 
	 * @param videoPlayInfos 删除的记录
	 */
	public void deleteFromOperadate(List<VideoPlayInfo> videoPlayInfos) {
		try {
			// Issues one delete per record, so duplicates in the list just repeat a delete. Any
			// other row with the same operdate is removed too.
			for (VideoPlayInfo videoPlayInfo : videoPlayInfos) {

				// SQLite's datetime() normalizes the stored column, so a record matches only if
				// its operdate string is already in the "YYYY-MM-DD HH:MM:SS" form.
				db.execSQL("delete from video_play_info where datetime(operdate) =?",
								new Object[] { videoPlayInfo.getOperdate() });
			}
		} catch (SQLException e) {
			// An SQLException stops the loop at that record, and deletes already run stay applied.
			e.printStackTrace();
		}

	}

	/**
	 * 删除VIDEO_PLAY_INFO 记录
	 */
	public void clearTableVideoPlayInfo() {
		try {
			// Deletes only the ids collected by getVideoPlayInfos calls.
			DbHelper.deleteRows(db, "VIDEO_PLAY_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
