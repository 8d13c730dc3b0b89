/*
 * Queues video-operation records in OPERAT_INFO and returns them in batches of at most 50.
 * insertOperatInfo adds a row with a fresh random UUID in unguid. getOperatInfos loads the 50 rows
 * that sort highest by operdate and remembers their _id values in readIds. clearTableOperatInfo
 * passes those remembered ids to DbHelper.deleteRows. deleteOperatInfoForList is a separate path
 * that deletes rows matching operatetype and operdate, not by id.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.OperatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @description  <视频操作表操作类>
 */
public class OperatInfoDbService {
	private SQLiteDatabase db;
	/**
	 * Filled only by getOperatInfos and never emptied here, so each clear includes ids from every
	 * earlier read by this instance.
	 */
	private List<String> readIds = new ArrayList<String>();

	public OperatInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	public void insertOperatInfo(OperatInfo info) {
		Object[] bindArgs = { info.getDatatype(), info.getUserid(),
				info.getCwareid(), info.getVideoid(), info.getOperatetype(),
				info.getBeforetime(), info.getAftertime(), info.getSpeednum(),
				info.getEffect(), info.getLighter(), info.getContrast(),
				info.getSaturation(), info.getRequestutl(), info.getWebsite(),
				info.getOperdate(), info.getLatitude(), info.getAppkey(),
				info.getDeviceid(),UUID.randomUUID().toString()};
		// Exceptions are printed and swallowed, so a failed insert is invisible to the caller.
		try {
			db.execSQL(
					"insert into OPERAT_INFO(datatype, userid, cwareid, videoid, operatetype, Beforetime, aftertime, speednum, effect, lighter, contrast,saturation, requestutl,website, operdate, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<OperatInfo> getOperatInfos() {
		ArrayList<OperatInfo> logInfos = null;
		// With 120 rows, limit 0,50 returns the top 50 by operdate; after those are cleared, the
		// next read returns the next 50.
		String sql = "select datatype, userid, cwareid, videoid, operatetype, Beforetime, aftertime, speednum, effect, lighter, contrast,saturation, requestutl,website, operdate, latitude, appkey, deviceid, _id, unguid from OPERAT_INFO "
				+ " order by operdate desc limit 0,50";
		Cursor cursor = db.rawQuery(sql, null);
		// The list is created before the cursor check, so an empty table gives an empty list, not
		// null.
		logInfos = new ArrayList<OperatInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatInfo Operatinfo = new OperatInfo();
				// Indexes 0 to 17 must match the select list order, from datatype to deviceid; _id
				// and unguid are read by column name.
				Operatinfo.setDatatype(cursor.getString(0));
				Operatinfo.setUserid(cursor.getString(1));
				Operatinfo.setCwareid(cursor.getString(2));
				Operatinfo.setVideoid(cursor.getString(3));
				Operatinfo.setOperatetype(cursor.getString(4));
				Operatinfo.setBeforetime(cursor.getString(5));
				Operatinfo.setAftertime(cursor.getString(6));
				Operatinfo.setSpeednum(cursor.getString(7));
				Operatinfo.setEffect(cursor.getString(8));
				Operatinfo.setLighter(cursor.getString(9));
				Operatinfo.setContrast(cursor.getString(10));
				Operatinfo.setSaturation(cursor.getString(11));
				Operatinfo.setRequestutl(cursor.getString(12));
				Operatinfo.setWebsite(cursor.getString(13));
				Operatinfo.setOperdate(cursor.getString(14));
				Operatinfo.setLatitude(cursor.getString(15));
				Operatinfo.setAppkey(cursor.getString(16));
				Operatinfo.setDeviceid(cursor.getString(17));
				Operatinfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),cursor.getString(cursor.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				logInfos.add(Operatinfo);
			}
			cursor.close();
		}
		return logInfos;
	}
	
	/**
	 * 删除上次读出的数据
	 */
	public void clearTableOperatInfo() {
		try {
			DbHelper.deleteRows(db, "OPERAT_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteOperatInfoForList(List<OperatInfo> list) {
		// Each element runs its own delete statement; a SQLException stops the loop, leaving
		// earlier elements deleted and later ones untouched.
		try {
			for (OperatInfo operatInfo : list) {
				// SQLite's datetime() rewrites the stored operdate as 'YYYY-MM-DD HH:MM:SS' before
				// comparing, so the passed operdate must be in exactly that form; a stored value
				// datetime() cannot parse becomes NULL and never matches.
				String sql = "delete from operat_info where operatetype = ? and datetime(operdate) = ?";
				db.execSQL(sql, new Object[] { operatInfo.getOperatetype(), operatInfo.getOperdate() });
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
