/*
 * Keeps question-practice records in USER_DO_PROBLEM_INFO, where favid is the one field changed in
 * place. Rows come from insertUserDoProblemInfo, or from updateUserDoProblemInfo, which first sets
 * favid on rows with the same questionid and inserts a full row only when none matched.
 * getUserDoProblemInfos returns up to 50 rows ordered by operdate descending and stores their _id
 * values in readIds for clearTableUserDoProblemInfo. deleteFromQuestionId removes rows by
 * questionid without using readIds.
 */
package com.obdera.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.UserDoProblemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserDoProblemInfoDbService {
    /**
     * Shared handle from DbHelper.getInstance; the context field is stored but never read here.
     */
    private SQLiteDatabase db;
    /**
     * Filled by getUserDoProblemInfos and never emptied here, so each clear includes ids from
     * every earlier read.
     */
    private List<String> readIds = new ArrayList<String>();
    private Context context;

    public UserDoProblemInfoDbService(Context context) {
	this.context = context;
	db = DbHelper.getInstance(context);
    }

    public void insertUserDoProblemInfo(UserDoProblemInfo info) {
	Object[] bindArgs = { info.getDatatype(), info.getUserid(), info.getCourseid(), info.getPaperid(),
		info.getPointid(), info.getUnitid(), info.getQuestionid(), info.getFavid(), info.getExamdate(),
		info.getOperdate(), info.getWebsite(), info.getLatitude(), info.getAppkey(), info.getDeviceid(),
		UUID.randomUUID().toString() };
	// Exceptions are printed and swallowed, so a failed insert is silent.
	try {
	    db.execSQL(
		    "insert into USER_DO_PROBLEM_INFO(datatype, userid, courseid, paperid, pointid, unitid, questionid, favid, examdate, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
		    bindArgs);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void updateUserDoProblemInfo(UserDoProblemInfo info) {
	ContentValues cv = new ContentValues();
	cv.put("favid", info.getFavid());
	String whereClasue = "questionid = ?";
	String[] whereArgs = { info.getQuestionid() };
	// update returns the number of rows changed, and every row sharing the questionid gets the new
	// favid; with two rows for one questionid the count is 2 and no insert follows.
	int update = db.update("USER_DO_PROBLEM_INFO", cv, whereClasue, whereArgs);
	// A count of zero means no row had this questionid, so a full row with a new unguid is
	// inserted; an exception from db.update itself is not caught and reaches the caller.
	if (update <= 0) {
	    Object[] bindArgs = { info.getDatatype(), info.getUserid(), info.getCourseid(), info.getPaperid(),
		    info.getPointid(), info.getUnitid(), info.getQuestionid(), info.getFavid(), info.getExamdate(),
		    info.getOperdate(), info.getWebsite(), info.getLatitude(), info.getAppkey(), info.getDeviceid(),
		    UUID.randomUUID().toString() };
	    try {
		db.execSQL(
			"insert into USER_DO_PROBLEM_INFO(datatype, userid, courseid, paperid, pointid, unitid, questionid, favid, examdate, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			bindArgs);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    public ArrayList<UserDoProblemInfo> getUserDoProblemInfos() {
	ArrayList<UserDoProblemInfo> logInfos = null;
	// Only the 50 rows that sort highest by operdate are returned; the rest stay until earlier
	// batches are cleared.
	String sql = "select datatype, userid, courseid, paperid, pointid, unitid, questionid, favid, examdate, operdate, website, latitude, appkey, deviceid, _id,unguid from USER_DO_PROBLEM_INFO "
		+ " order by operdate desc limit 0,50";
	Cursor cursor = db.rawQuery(sql, null);
	// Created before the cursor check, so an empty table yields an empty list.
	logInfos = new ArrayList<UserDoProblemInfo>();
	if (cursor != null) {
	    while (cursor.moveToNext()) {
		UserDoProblemInfo info = new UserDoProblemInfo();
		// Indexes 0 to 13 follow the select list from datatype to deviceid; _id and unguid are
		// looked up by name.
		info.setDatatype(cursor.getString(0));
		info.setUserid(cursor.getString(1));
		info.setCourseid(cursor.getString(2));
		info.setPaperid(cursor.getString(3));
		info.setPointid(cursor.getString(4));
		info.setUnitid(cursor.getString(5));
		info.setQuestionid(cursor.getString(6));
		info.setFavid(cursor.getString(7));
		info.setExamdate(cursor.getString(8));
		info.setOperdate(cursor.getString(9));
		info.setWebsite(cursor.getString(10));
		info.setLatitude(cursor.getString(11));
		info.setAppkey(cursor.getString(12));
		info.setDeviceid(cursor.getString(13));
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
    public void clearTableUserDoProblemInfo() {
	try {
	    DbHelper.deleteRows(db, "USER_DO_PROBLEM_INFO", readIds);
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }

    public void deleteFromQuestionId(List<UserDoProblemInfo> list) {
	try {
	    // Each element deletes every row with its questionid, whether or not that row was read; a
	    // SQLException ends the loop with earlier deletes kept.
	    for (UserDoProblemInfo problemInfo : list) {
		String sql = "delete from user_do_problem_info where questionid = ?";
		db.execSQL(sql, new Object[] { problemInfo.getQuestionid() });
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }
}
