/*
 * Buffers video-note records in the NOTE_INFO table until they are read and cleared.
 * insertNoteInfo adds one row per call and gives it a fresh random UUID in unguid, so inserting
 * the same note twice makes two distinct rows. getNoteInfos reads every row into NoteInfo objects
 * and records each row's _id in readIds. clearTableNoteInfo then hands those recorded ids to
 * DbHelper.deleteRows, so the expected call order is read first, then clear.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.NoteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 视频笔记DB访问类
 * 
 */
public class NoteInfoDbService {
	private SQLiteDatabase db;
	/**
	 * Filled only by getNoteInfos and never emptied in this class, so each clear passes every _id
	 * this instance has read so far.
	 */
	private List<String> readIds = new ArrayList<String>();

	public NoteInfoDbService(Context context) {
		db = DbHelper.getInstance(context);
	}

	public void insertNoteInfo(NoteInfo info) {
		Object[] bindArgs = { info.getDatatype(), info.getUserid(),
				info.getCwareid(), info.getVideoid(), info.getPlayposition(),
				info.getNotecontent(), info.getJyid(), info.getRequestutl(),
				info.getWebsite(), info.getOperdate(), info.getLatitude(),
				info.getAppkey(), info.getDeviceid(),UUID.randomUUID().toString()};
		// Any exception from the insert is printed and swallowed, so the caller cannot tell
		// whether the row was stored.
		try {
			db.execSQL(
					"insert into NOTE_INFO(datatype, userid, cwareid, videoid, playposition, notecontent, jyid, requestutl,website, operdate, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<NoteInfo> getNoteInfos() {
		ArrayList<NoteInfo> logInfos = null;
		String sql = "select datatype, userid, cwareid, videoid, playposition, notecontent, jyid, requestutl,website, operdate, latitude, appkey, deviceid, _id, unguid from NOTE_INFO";
		Cursor cursor = db.rawQuery(sql, null);
		// When the table has no rows the method returns null rather than an empty list, so callers
		// must check for null.
		if (cursor != null && cursor.getCount() > 0) {
			logInfos = new ArrayList<NoteInfo>();
			while (cursor.moveToNext()) {
				NoteInfo noteinfo = new NoteInfo();
				// Positional indexes follow the select list, from 0 (datatype) to 12 (deviceid);
				// _id and unguid are looked up by name instead.
				noteinfo.setDatatype(cursor.getString(0));
				noteinfo.setUserid(cursor.getString(1));
				noteinfo.setCwareid(cursor.getString(2));
				noteinfo.setVideoid(cursor.getString(3));
				noteinfo.setPlayposition(cursor.getString(4));
				noteinfo.setNotecontent(cursor.getString(5));
				noteinfo.setJyid(cursor.getString(6));
				noteinfo.setRequestutl(cursor.getString(7));
				noteinfo.setWebsite(cursor.getString(8));
				noteinfo.setOperdate(cursor.getString(9));
				noteinfo.setLatitude(cursor.getString(10));
				noteinfo.setAppkey(cursor.getString(11));
				noteinfo.setDeviceid(cursor.getString(12));
				noteinfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")),cursor.getString(cursor.getColumnIndex("_id")));
				readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
				logInfos.add(noteinfo);
			}
		}
		cursor.close();
		return logInfos;

	}
	
	/**
	 * 删除上次读出的数据
	 */
	public void clearTableNoteInfo() {
		try {
			// Rows inserted after the last getNoteInfos call are not in readIds, so they are not
			// passed for deletion here.
			DbHelper.deleteRows(db, "NOTE_INFO", readIds);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
