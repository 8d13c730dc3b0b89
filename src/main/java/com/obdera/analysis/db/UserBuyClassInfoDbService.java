/*
 * Buffers class-purchase records in USER_BUY_CLASS_INFO until they are read and cleared.
 * insertUserBuyClassInfo appends a row with a new random UUID in unguid. getUserBuyClassInfos
 * loads every row and records each _id in readIds. clearTableUserBuyClassInfo passes those ids to
 * DbHelper.deleteRows, so it should follow a read, and rows inserted in between are not included.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserBuyClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户购买班级数据库访问类
 * 
 */
public class UserBuyClassInfoDbService {
    private SQLiteDatabase db;
    /**
     * Only added to; ids from all earlier reads remain and are passed on every clear.
     */
    private List<String> readIds = new ArrayList<String>();

    public UserBuyClassInfoDbService(Context context) {
	db = DbHelper.getInstance(context);
    }

    public void insertUserBuyClassInfo(UserBuyClassInfo info) {
	Object[] bindArgs = { info.getDatatype(), info.getUserid(), info.getSubjectid(), info.getCourseid(),
		info.getPaydate(), info.getOperdate(), info.getWebsite(), info.getLatitude(), info.getAppkey(),
		info.getDeviceid(), UUID.randomUUID().toString() };
	// Any exception is printed and dropped, so callers cannot tell whether the insert succeeded.
	try {
	    db.execSQL(
		    "insert into USER_BUY_CLASS_INFO(datatype, userid, subjectid, courseid, paydate, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?)",
		    bindArgs);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public ArrayList<UserBuyClassInfo> getUserBuyClassInfos() {
	ArrayList<UserBuyClassInfo> logInfos = null;
	String sql = "select datatype, userid, subjectid, courseid, paydate, operdate, website, latitude, appkey, deviceid, _id,unguid from USER_BUY_CLASS_INFO";
	Cursor cursor = db.rawQuery(sql, null);
	// The list exists before any row is read, so an empty table gives an empty list, not null.
	logInfos = new ArrayList<UserBuyClassInfo>();
	if (cursor != null) {
	    while (cursor.moveToNext()) {
		UserBuyClassInfo info = new UserBuyClassInfo();
		// Positions 0 to 9 match datatype through deviceid in the select; _id and unguid are
		// located by name.
		info.setDatatype(cursor.getString(0));
		info.setUserid(cursor.getString(1));
		info.setSubjectid(cursor.getString(2));
		info.setCourseid(cursor.getString(3));
		info.setPaydate(cursor.getString(4));
		info.setOperdate(cursor.getString(5));
		info.setWebsite(cursor.getString(6));
		info.setLatitude(cursor.getString(7));
		info.setAppkey(cursor.getString(8));
		info.setDeviceid(cursor.getString(9));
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
    public void clearTableUserBuyClassInfo() {
	try {
	    DbHelper.deleteRows(db, "USER_BUY_CLASS_INFO", readIds);
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }

}
