/*
 * Stores video-information records in the VIDEO_INFO table and reads them back for later removal.
 * An insert binds the entity's fields plus a new random UUID as unguid. A read builds VideoInfo
 * objects from the columns by position, gives each one a combined unguid_id key, and adds every
 * row's _id to readIds. The clear method then deletes just those ids through DbHelper.deleteRows,
 * so it affects only rows a previous read returned. The read method returns null when the table
 * has no rows.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 视频信息Service类
 */

public class VideoInfoDbService {

	private SQLiteDatabase db;
	/**
	 * Accumulates the _id of every row returned by getVideoInfos; this is the delete list for
	 * clearTableVideoInfo and it is never emptied here.
	 */
	private List<String> readIds = new ArrayList<String>();

	public VideoInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	/**
	 * 插入VideoInfo对象
	 */
	public void insertVideoInfo(VideoInfo videoInfo) {
		// The fourteen values map one-to-one, in order, onto the fourteen placeholders. ischarge
		// is bound from the boolean getter but later read back with getString, and unguid is a
		// fresh random UUID.
		Object bindArgs[] = new Object[] { videoInfo.getDatatype(), videoInfo.getUserid(),
				videoInfo.getCwareid(), videoInfo.getVideoid(),
				videoInfo.isIscharge(), videoInfo.getBeginningtime(), videoInfo.getUrltype(),
				videoInfo.getRequestutl(), videoInfo.getWebsite(),
				videoInfo.getOperdate(), videoInfo.getLatitude(),
				videoInfo.getAppkey(), videoInfo.getDeviceid(),UUID.randomUUID().toString()};
		try {
			db.execSQL(
					"insert into VIDEO_INFO(datatype, userid, cwareid, videoid, ischarge, beginningtime, urltype, requestutl,website, operdate, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			// Errors are printed and swallowed, so the record may be lost silently.
			e.printStackTrace();
		}
	}

	/**
	 * 获取VideoInfo集合，无数据时返回null
	 */
	public List<VideoInfo> getVideoInfos() {
		List<VideoInfo> videoInfos = null;
		String sql = "select datatype, userid, cwareid, videoid, ischarge, beginningtime, urltype, requestutl,website, operdate, latitude, appkey, deviceid, _id,unguid from VIDEO_INFO";
		Cursor cursor = null;
		cursor = db.rawQuery(sql, null);
		// An empty table leaves videoInfos null, and the method returns null.
		if (null != cursor && cursor.getCount() > 0) {
			videoInfos = new ArrayList<VideoInfo>();
			while (cursor.moveToNext()) {
				VideoInfo videoInfo = new VideoInfo();
				// Indexes 0 to 12 rely on the select column order; _id and unguid are fetched by
				// name instead.
				videoInfo.setDatatype(cursor.getString(0));
				videoInfo.setUserid(cursor.getString(1));
				videoInfo.setCwareid(cursor.getString(2));
				videoInfo.setVideoid(cursor.getString(3));
				videoInfo.setIscharge(cursor.getString(4));
				videoInfo.setBeginningtime(cursor.getString(5));
				videoInfo.setUrltype(cursor.getString(6));
				videoInfo.setRequestutl(cursor.getString(7));
				videoInfo.setWebsite(cursor.getString(8));
				videoInfo.setOperdate(cursor.getString(9));
				videoInfo.setLatitude(cursor.getString(10));
				videoInfo.setAppkey(cursor.getString(11));
				videoInfo.setDeviceid(cursor.getString(12));
				// The key is the stored unguid, an underscore, and the row _id, for example
				// "ab_7".
				videoInfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),
								cursor.getString(cursor
										.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				videoInfos.add(videoInfo);
			}
		}
		cursor.close();
		return videoInfos;
	}
	
	/**
	 * 删除VIDEO_INFO 记录
	 */
	public void clearTableVideoInfo() {
		try {
			// Removes the rows collected by previous reads; if nothing was read, readIds is empty.
			DbHelper.deleteRows(db, "VIDEO_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
