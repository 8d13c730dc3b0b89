/*
 * Buffers login records in USER_LOGIN_INFO until they are read and cleared. insertUserLoginInfo
 * appends a row with a fresh random UUID in unguid. getUserLoginInfos reads all rows and notes
 * each _id in readIds. clearTableUserLoginInfo passes those noted ids to DbHelper.deleteRows, so
 * rows logged after the last read are not included.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserLoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户登陆数据库访问类
 * 
 */
public class UserLoginDbService {
    private SQLiteDatabase db;
    /**
     * Never reset in this class, so ids from every earlier read stay in the delete list.
     */
    private List<String> readIds = new ArrayList<String>();

    public UserLoginDbService(Context context) {
	db = DbHelper.getInstance(context);
    }

    public void insertUserLoginInfo(UserLoginInfo info) {
	Object[] bindArgs = { info.getDatatype(), info.getUserid(), info.getUsername(), info.getLogindate(),
		info.getWebsite(), info.getLatitude(), info.getAppkey(), info.getDeviceid(),
		UUID.randomUUID().toString() };
	// Insert failures are printed and swallowed; the caller gets no indication.
	try {
	    db.execSQL(
		    "insert into USER_LOGIN_INFO(datatype, userid,username, logindate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?)",
		    bindArgs);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public List<UserLoginInfo> getUserLoginInfos() {
	List<UserLoginInfo> logInfos = null;
	String sql = "select datatype, userid,username, logindate, website, latitude, appkey, deviceid, _id,unguid from USER_LOGIN_INFO";
	Cursor cursor = db.rawQuery(sql, null);
	// No rows means the method returns null instead of an empty list.
	if (cursor != null && cursor.getCount() > 0) {
	    logInfos = new ArrayList<UserLoginInfo>();
	    while (cursor.moveToNext()) {
		UserLoginInfo info = new UserLoginInfo();
		// Indexes 0 to 7 follow the select list from datatype to deviceid; _id and unguid are read
		// by column name.
		info.setDatatype(cursor.getString(0));
		info.setUserid(cursor.getString(1));
		info.setUsername(cursor.getString(2));
		info.setLogindate(cursor.getString(3));
		info.setWebsite(cursor.getString(4));
		info.setLatitude(cursor.getString(5));
		info.setAppkey(cursor.getString(6));
		info.setDeviceid(cursor.getString(7));
		info.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),
			cursor.getString(cursor.getColumnIndex("_id")));
		readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
		logInfos.add(info);
	    }
	}
	cursor.close();
	return logInfos;
    }

    /**
     * 删除上次读出的数据
     */
    public void clearTableUserLoginInfo() {
	try {
	    DbHelper.deleteRows(db, "USER_LOGIN_INFO", readIds);
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }
}
