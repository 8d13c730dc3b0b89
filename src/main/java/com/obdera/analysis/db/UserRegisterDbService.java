/*
 * Stores user-registration records in the USER_REGISTER_INFO table, reads them back, and deletes
 * the rows it has read. Each insert binds the entity's fields plus a freshly generated random UUID
 * as the unguid column. The read method records every returned row's _id in readIds, and the clear
 * method deletes only those ids through DbHelper.deleteRows. A read must therefore come before a
 * clear, or readIds is empty. The list only grows, so ids from earlier reads stay in it across
 * calls.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserRegisterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户注册信息Service类
 */

public class UserRegisterDbService {

	/**
	 * Database handle shared with the other services through DbHelper.getInstance.
	 */
	private SQLiteDatabase db;
	/**
	 * Row _id values collected by getUserRegisterInfos; clearTableUserRegisterInfo passes them to
	 * DbHelper.deleteRows as the set of rows to remove.
	 */
	private List<String> readIds = new ArrayList<String>();


	public UserRegisterDbService( Context context) {
		super();
		db = DbHelper.getInstance(context);
	}

	/**
	 * 插入userRegisterInfo对象
	 */
	public void insertUserRegisterInfo(UserRegisterInfo userRegisterInfo) {
		// Element order must match the column list in the insert statement. The last element is a
		// new random UUID string, so inserting the same entity twice gives two rows with different
		// unguid values.
		Object bindArgs[] = new Object[] { userRegisterInfo.getDatatype(),
				userRegisterInfo.getUserid(), userRegisterInfo.getMobile(),
				userRegisterInfo.getUsername(),
				userRegisterInfo.getRegisterdate(),
				userRegisterInfo.getWebsite(),
				userRegisterInfo.getLatitude(), userRegisterInfo.getAppkey(),
				userRegisterInfo.getDeviceid(),UUID.randomUUID().toString()};
		try {
			db.execSQL(
					"insert into USER_REGISTER_INFO(datatype, userid, mobile,username, registerdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			// Any failure is only printed, so the caller cannot tell whether the row was written.
			e.printStackTrace();
		}
	}

	/**
	 * 获取UserRegisterInfo集合，无数据时返回null
	 */
	public List<UserRegisterInfo> getUserRegisterInfos() {
		List<UserRegisterInfo> userRegisterInfos = null;
		String sql = "select datatype, userid, mobile,username, registerdate, website, latitude, appkey, deviceid, _id,unguid from USER_REGISTER_INFO";
		Cursor cursor = null;
		cursor = db.rawQuery(sql, null);
		// Only a non-empty result creates the list, so a table with no rows yields null rather
		// than an empty list.
		if (null != cursor && cursor.getCount() > 0) {
			userRegisterInfos = new ArrayList<UserRegisterInfo>();
			while (cursor.moveToNext()) {
				UserRegisterInfo userRegisterInfo = new UserRegisterInfo();
				// Positional indexes 0 to 8 follow the order of the select list, so that list and
				// these indexes must change together.
				userRegisterInfo.setDatatype(cursor.getString(0));
				userRegisterInfo.setUserid(cursor.getString(1));
				userRegisterInfo.setMobile(cursor.getString(2));
				userRegisterInfo.setUsername(cursor.getString(3));
				userRegisterInfo.setRegisterdate(cursor.getString(4));
				userRegisterInfo.setWebsite(cursor.getString(5));
				userRegisterInfo.setLatitude(cursor.getString(6));
				userRegisterInfo.setAppkey(cursor.getString(7));
				userRegisterInfo.setDeviceid(cursor.getString(8));
				// Joins the stored unguid and the row _id with an underscore; for example, unguid
				// "ab" on row 5 becomes "ab_5".
				userRegisterInfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),
								cursor.getString(cursor
										.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				userRegisterInfos.add(userRegisterInfo);
			}
		}
		cursor.close();
		return userRegisterInfos;
	}
	
	/**
	 * 删除USER_REGISTER_INFO 记录
	 */
	public void clearTableUserRegisterInfo() {
		try {
			// Deletes only the rows whose ids were gathered by earlier reads, so rows inserted
			// after the last read are kept.
			DbHelper.deleteRows(db, "USER_REGISTER_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
