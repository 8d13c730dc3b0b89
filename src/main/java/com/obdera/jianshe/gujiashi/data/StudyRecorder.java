/*
 * Static helpers over the NEW_STUDY_TIME table, one row per saved playback record tagged with a
 * user id. StudyTimeUploader reads the rows with getRecords and takes lastRecordId before sending.
 * After a confirmed reply, deleteRecords removes only rows up to that id.
 */
package com.obdera.jianshe.gujiashi.data;

import android.database.Cursor;

/**
 * 视频播放记录
 */
public class StudyRecorder {

	/**
	 * 保存播放记录
	 * @param videoId
	 * @param studyTime
	 * @param userId
	 * @param courseId
	 * @param videoTime 毫秒，按秒保存
	 */
	public static void saveRecord(String videoId, int studyTime, String userId, String courseId, int videoTime) {
		// createTime is the current epoch time in milliseconds. position is videoTime in whole
		// seconds by integer division, so 125400 ms becomes 125.
		Object[] params = new Object[] { videoId, studyTime, userId, System.currentTimeMillis(), courseId, videoTime / 1000 };
		StudyDatabase.getInstance().execute("insert into NEW_STUDY_TIME(videoID,studyTime,uid,createTime,courseid,position) values(?,?,?,?,?,?)", params);
	}

	/**
	 * 是否存在播放记录
	 * @param userId
	 * @return
	 */
	public static boolean hasRecords(String userId) {
		boolean ret = false;
		// A null user id or any exception gives false. A failed query yields the empty fallback
		// cursor, whose count is 0, so it also gives false.
		if (userId != null)
			try {
				String params[] = new String[] { userId };
				Cursor c = StudyDatabase.getInstance().query("select * from NEW_STUDY_TIME where uid = ?", params);
				if (c.getCount() > 0)
					ret = true;
				c.close();
			} catch (Exception err) {
			}
		return ret;
	}

	/**
	 * 获取时间记录
	 * @param userId
	 * @return
	 */
	public static Cursor getRecords(String userId) {
		String params[] = new String[] { userId };
		// These aliases become the XML element names in StudyTimeUploader.buildUploadXml, which
		// formats VideoTime as a duration and CreateTime as a date. The caller must close the
		// cursor.
		Cursor c = StudyDatabase.getInstance().query(
				"select courseid as CourseID, videoID as VideoID, createTime as CreateTime, position as VideoTime, studyTime as StudyTime from NEW_STUDY_TIME where uid = ?", params);
		return c;
	}
	
	/**
	 * 最后一条记录的id，无记录时为0
	 * @param userId
	 * @return
	 */
	public static long lastRecordId(String userId) {
		Cursor c = StudyDatabase.getInstance().query("select max(_id) from NEW_STUDY_TIME where uid = ?", new String[] { userId });
		// If the query fails, the fallback cursor has no rows, so moveToFirst is false and 0 is
		// returned.
		long id = c.moveToFirst() ? c.getLong(0) : 0;
		c.close();
		return id;
	}

	/**
	 * 删除数据，至lastId为止，之后保存的记录保留
	 * @param userId
	 * @param lastId
	 */
	public static void deleteRecords(String userId, long lastId) {
		Object[] params = new Object[] { userId, lastId };
		// _id is autoincrement, so rows inserted after lastId was read get larger ids and are
		// kept.
		StudyDatabase.getInstance().execute("delete from NEW_STUDY_TIME where uid = ? and _id <= ?", params);
	}
}
