/*
 * Buffers textbook-order records in USER_BUY_BOOK_INFO until they are read and cleared.
 * insertUserBuyBookInfo appends a row with a fresh random UUID in unguid. getUserBuyBookInfos
 * returns all rows and notes each _id in readIds. clearTableUserBuyBookInfo passes those ids to
 * DbHelper.deleteRows, so it only covers rows already read.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserBuyBookInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户订购教材的数据库访问类
 * 
 */
public class UserBuyBookInfoDbService {
	private SQLiteDatabase db;
	/**
	 * Appended to on each read and never reset here, so old ids stay in the delete list.
	 */
	private List<String> readIds = new ArrayList<String>();

	public UserBuyBookInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	public void insertUserBuyBookInfo(UserBuyBookInfo info) {
		Object[] bindArgs = { info.getDatatype(), info.getUserid(),
				info.getBookid(), info.getPaydate(), info.getOperdate(),
				info.getWebsite(), info.getLatitude(), info.getAppkey(),
				info.getDeviceid(),UUID.randomUUID().toString() };
		// Failures are printed and swallowed, so an unstored row goes unnoticed by the caller.
		try {
			db.execSQL(
					"insert into USER_BUY_BOOK_INFO(datatype, userid, bookid, paydate, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<UserBuyBookInfo> getUserBuyBookInfos() {
		List<UserBuyBookInfo> logInfos = null;
		String sql = "select datatype, userid, bookid, paydate, operdate, website, latitude, appkey, deviceid, _id, unguid from USER_BUY_BOOK_INFO";
		Cursor cursor = db.rawQuery(sql, null);
		// With no rows the method returns null, not an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			logInfos = new ArrayList<UserBuyBookInfo>();
			while (cursor.moveToNext()) {
				UserBuyBookInfo info = new UserBuyBookInfo();
				// Indexes 0 to 8 follow the select list from datatype to deviceid; _id and unguid
				// are read by name.
				info.setDatatype(cursor.getString(0));
				info.setUserid(cursor.getString(1));
				info.setBookid(cursor.getString(2));
				info.setPaydate(cursor.getString(3));
				info.setOperdate(cursor.getString(4));
				info.setWebsite(cursor.getString(5));
				info.setLatitude(cursor.getString(6));
				info.setAppkey(cursor.getString(7));
				info.setDeviceid(cursor.getString(8));
				info.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),cursor.getString(cursor.getColumnIndex("_id")));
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
	public void clearTableUserBuyBookInfo() {
		try {
			DbHelper.deleteRows(db, "USER_BUY_BOOK_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


}
