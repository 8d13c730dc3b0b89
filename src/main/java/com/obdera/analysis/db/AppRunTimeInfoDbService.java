/*
 * Writes one AppRunTimeInfo record, given at construction, into APP_RUNTIME_INFO through the
 * shared database handle from DbHelper. Inserting adds the row, and the two update methods later
 * change mobileSystem or uid on rows whose runTime matches the record's runTime. Reading returns
 * up to 50 rows, and clearing empties the whole table. SQL failures in insert, update and clear
 * are printed rather than thrown.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.AppRunTimeInfo;
import com.obdera.analysis.entity.MobileSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppRunTimeInfoDbService {

	private SQLiteDatabase db;
	private AppRunTimeInfo appRunTimeInfo;

	public AppRunTimeInfoDbService(Context context, AppRunTimeInfo appRunTimeInfo) {
		db = DbHelper.getInstance(context);
		this.appRunTimeInfo = appRunTimeInfo;
	}

	/**
	 * The bind array follows the column list one to one, so a column added to the SQL needs its
	 * value at the same position; unguid is a fresh random UUID, so inserting the same record
	 * twice yields two distinct unguids.
	 */
	public void insertAppRunTimeInfo() {
		Object[] bindArgs = new Object[] { appRunTimeInfo.getUid(),
				appRunTimeInfo.getRunTime(), appRunTimeInfo.getAppKey(),
				appRunTimeInfo.getNetType(), appRunTimeInfo.getMobileSystem(),
				appRunTimeInfo.getMobileModel(),
				appRunTimeInfo.getSystemVersion(), appRunTimeInfo.getAppVersion(),
				appRunTimeInfo.getOperator(), appRunTimeInfo.getDeviceId(),
				appRunTimeInfo.getResolution() ,UUID.randomUUID().toString()};
		try {
			db.execSQL("insert into APP_RUNTIME_INFO(uid, runTime, appKey, netType, mobileSystem," +
					"mobileModel, systemVersion,appVersion, operator, deviceId, resolution,unguid) values " +
					"(?,?,?,?,?,?,?,?,?,?,?,?)", bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateMobileSystem(MobileSystem mobileSystem) {
		// Rows are matched by SQLite's datetime() of the stored runTime, so an update only hits
		// rows whose normalised "YYYY-MM-DD HH:MM:SS" text equals the record's runTime string
		// exactly.
		String sql = "update APP_RUNTIME_INFO set mobileSystem = ?"
				+ " where datetime(runTime) = ?";
		try {
			db.execSQL(sql, new Object[] { mobileSystem.getValues(),
					appRunTimeInfo.getRunTime() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateUid(String uid) {
		String sql = "update APP_RUNTIME_INFO set uid = ?"
				+ " where datetime(runTime) = ?";
		try {
			db.execSQL(sql, new Object[] { uid, appRunTimeInfo.getRunTime() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null rather than an empty list when the table has no rows; rows are ordered by
	 * operator, not by time.
	 */
	public List<AppRunTimeInfo> getAppRunTimeInfos() {
		List<AppRunTimeInfo> list = null;
		Cursor cursor = db
				.rawQuery(
						"select uid, runTime, appkey, netType, mobileSystem, mobileModel, systemVersion, appversion, operator, deviceid, resolution, _id,unguid"
								+ " from APP_RUNTIME_INFO  order by operator desc limit 0,50",
						null);
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<AppRunTimeInfo>();
			while (cursor.moveToNext()) {
				AppRunTimeInfo app = new AppRunTimeInfo();
				app.setUid(cursor.getString(0));
				app.setRunTime(cursor.getString(1));
				app.setAppKey(cursor.getString(2));
				app.setNetType(cursor.getString(3));
				app.setMobileSystem(cursor.getString(4));
				app.setMobileModel(cursor.getString(5));
				app.setSystemVersion(cursor.getString(6));
				app.setAppVersion(cursor.getString(7));
				app.setOperator(cursor.getString(8));
				app.setDeviceId(cursor.getString(9));
				app.setResolution(cursor.getString(10));
				// unguid is null on rows that existed before checkTable added the column.
				app.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));// unguid 为兼容旧版数据库补加的字段
				list.add(app);
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Deletes every row, including rows inserted after the last read.
	 */
	public void clearTableAppRunTimeInfo() {
		try {
			db.execSQL("delete from APP_RUNTIME_INFO ");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
}
