/*
 * Stores per-device environment records (network, system, model, versions, operator, location,
 * device id) in PREVENT_USER_INFO and returns them until they are cleared. insertPreventUserInfo
 * appends a row with a random UUID in unguid. getPreventUserInfos reads every row and records each
 * _id in readIds. clearTablePreventUserInfo passes those ids to DbHelper.deleteRows, so rows added
 * after the last read are not included.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.PreventUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 防作弊DB访问类
 * 
 */
public class PreventUserInfoDbService {
	private SQLiteDatabase db;
	/**
	 * Only added to, never reset in this class, so ids from all earlier reads are passed again on
	 * each clear.
	 */
	private List<String> readIds = new ArrayList<String>();

	public PreventUserInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	public void insertPreventUserInfo(PreventUserInfo info) {
		// The letter-prefixed getters run A_ to M_ in the same order as the insert column list;
		// note that E_network goes to the netType column and M_operatedate to operatedate.
		Object[] bindArgs = { info.getA_datatype(), info.getB_userid(),
				info.getC_username(), info.getD_appkey(), info.getE_network(),
				info.getF_system(), info.getG_model(),
				info.getH_systemversion(), info.getI_appversion(),
				info.getJ_operator(), info.getK_latitude(),
				info.getL_deviceid(), info.getM_operatedate(),UUID.randomUUID().toString() };
		// A failed insert is only printed, so callers get no signal.
		try {
			db.execSQL(
					"insert into PREVENT_USER_INFO(datatype, userid, username, appkey, netType, system, model, systemversion, appversion, operator, latitude, deviceid, operatedate,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<PreventUserInfo> getPreventUserInfos() {
		List<PreventUserInfo> logInfos = null;
		String sql = "select datatype, userid, username, appkey, netType, system, model, systemversion, appversion, operator, latitude, deviceid, operatedate, _id, unguid from PREVENT_USER_INFO";
		Cursor cursor = db.rawQuery(sql, null);
		// An empty table leaves logInfos null, so callers must handle a null return.
		if (cursor != null && cursor.getCount() > 0) {
			logInfos = new ArrayList<PreventUserInfo>();
			while (cursor.moveToNext()) {
				PreventUserInfo preventuserinfo = new PreventUserInfo();
				// Positions 0 to 12 follow the select list from datatype to operatedate; _id and
				// unguid are fetched by name.
				preventuserinfo.setA_datatype(cursor.getString(0));
				preventuserinfo.setB_userid(cursor.getString(1));
				preventuserinfo.setC_username(cursor.getString(2));
				preventuserinfo.setD_appkey(cursor.getString(3));
				preventuserinfo.setE_network(cursor.getString(4));
				preventuserinfo.setF_system(cursor.getString(5));
				preventuserinfo.setG_model(cursor.getString(6));
				preventuserinfo.setH_systemversion(cursor.getString(7));
				preventuserinfo.setI_appversion(cursor.getString(8));
				preventuserinfo.setJ_operator(cursor.getString(9));
				preventuserinfo.setK_latitude(cursor.getString(10));
				preventuserinfo.setL_deviceid(cursor.getString(11));
				preventuserinfo.setM_operatedate(cursor.getString(12));
				preventuserinfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),cursor.getString(cursor.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				logInfos.add(preventuserinfo);
			}
		}
		cursor.close();
		return logInfos;

	}
	
	/**
	 * 删除上次读出的数据
	 */
	public void clearTablePreventUserInfo() {
		try {
			// Only rows whose _id was collected by an earlier getPreventUserInfos call are passed
			// for deletion.
			DbHelper.deleteRows(db, "PREVENT_USER_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
