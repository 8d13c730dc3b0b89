/*
 * Buffers user answer records in USER_ANSWER_INFO for later read-and-clear. insertUserAnswerInfo
 * appends a row whose unguid is a new random UUID. getUserAnswerInfos reads every row, with no
 * ordering or limit, and records each _id in readIds. clearTableUserAnswerInfo passes the
 * collected ids to DbHelper.deleteRows, so it should follow a read.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserAnswerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户答题的数据库访问类
 * 
 */
public class UserAnswerInfoDbService {
    private SQLiteDatabase db;
    /**
     * Grows with every getUserAnswerInfos call and is never cleared here, so repeated reads repeat
     * ids in the delete list.
     */
    private List<String> readIds = new ArrayList<String>();

    public UserAnswerInfoDbService(Context context) {
	db = DbHelper.getInstance(context);
    }

    public void insertUserAnswerInfo(UserAnswerInfo info) {
	Object[] bindArgs = { info.getDatatype(), info.getUserid(), info.getContenttype(), info.getChapterid(),
		info.getPageid(), info.getThemeid(), info.getSitecourseid(), info.getFloor(), info.getOperdate(),
		info.getWebsite(), info.getLatitude(), info.getAppkey(), info.getDeviceid(),UUID.randomUUID().toString() };
	// Exceptions are printed and swallowed; the caller cannot detect a lost row.
	try {
	    db.execSQL(
		    "insert into USER_ANSWER_INFO(datatype, userid, contenttype, chapterid, pageid, themeid, sitecourseid, floor, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
		    bindArgs);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public ArrayList<UserAnswerInfo> getUserAnswerInfos() {
	ArrayList<UserAnswerInfo> logInfos = null;
	// Every row is returned at once, so a large table means a large list.
	String sql = "select datatype, userid, contenttype, chapterid, pageid, themeid, sitecourseid, floor, operdate, website, latitude, appkey, deviceid, _id, unguid from USER_ANSWER_INFO";
	Cursor cursor = db.rawQuery(sql, null);
	// Created up front, so no rows yields an empty list rather than null.
	logInfos = new ArrayList<UserAnswerInfo>();
	if (cursor != null) {
	    while (cursor.moveToNext()) {
		UserAnswerInfo info = new UserAnswerInfo();
		// Indexes 0 to 12 map datatype through deviceid in select order; _id and unguid are looked
		// up by name.
		info.setDatatype(cursor.getString(0));
		info.setUserid(cursor.getString(1));
		info.setContenttype(cursor.getString(2));
		info.setChapterid(cursor.getString(3));
		info.setPageid(cursor.getString(4));
		info.setThemeid(cursor.getString(5));
		info.setSitecourseid(cursor.getString(6));
		info.setFloor(cursor.getString(7));
		info.setOperdate(cursor.getString(8));
		info.setWebsite(cursor.getString(9));
		info.setLatitude(cursor.getString(10));
		info.setAppkey(cursor.getString(11));
		info.setDeviceid(cursor.getString(12));
		info.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),
			cursor.getString(cursor.getColumnIndex("_id")));
		readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
		logInfos.add(info);
	    }
	    cursor.close();
	}
	return logInfos;
    }

    /**
     * 删除上次读出的数据
     */
    public void clearTableUserAnswerInfo() {
	try {
	    // Rows inserted since the last read have no entry in readIds and are not passed here.
	    DbHelper.deleteRows(db, "USER_ANSWER_INFO", readIds);
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }

}
