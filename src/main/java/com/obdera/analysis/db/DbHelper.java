/*
 * Opens analysis.db once and hands every caller the same SQLiteDatabase. When the file is first
 * created it builds fourteen event tables, and every getInstance then runs checkTable, which adds
 * an unguid TEXT column to any table whose stored CREATE statement lacks one. release closes the
 * handle and drops the helper so the next getInstance reopens the database. deleteRows lets the
 * services remove exactly the rows they have read. onUpgrade is empty, so raising VERSION changes
 * no schema by itself.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "analysis.db";
	/**
	 * SQLiteOpenHelper calls onCreate only when the database file has no schema version yet; with
	 * an existing file at version 1, nothing is created.
	 */
	private static final int VERSION = 1;
	/**
	 * Static and shared, so services constructed before release keep a reference to the handle
	 * that release then closes.
	 */
	private static SQLiteDatabase database;
	private static DbHelper dbHelper;

	private DbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * Closes the shared handle; a later getInstance opens a new one.
	 */
	public static void release() {
		if (database != null)
			database.close();
		database = null;
		dbHelper = null;
	}

	/**
	 * The context matters only on the first call; checkTable runs on every call, so each service
	 * construction issues fourteen sqlite_master queries.
	 */
	public static SQLiteDatabase getInstance(Context context) {
		if (dbHelper == null)
			dbHelper = new DbHelper(context);
		if (database == null)
			database = dbHelper.getWritableDatabase();
		// 兼容旧版数据库，检测表结构
		checkTable(database);
		return database;
	}

	/**
	 * Deletes the rows of table whose _id is in ids, so rows written after a read stay.
	 */
	static void deleteRows(SQLiteDatabase db, String table, List<String> ids) {
		for (String id : ids)
			db.execSQL("delete from " + table + " where _id = ?", new Object[] { id });
	}

	/**
	 * The tables are created without unguid; the checkTable call in getInstance, which follows
	 * getWritableDatabase, then adds that column to each of them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createtable(db);
	}

	/**
	 * Empty body: a higher VERSION would only record the new version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * _id INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it on each insert; none of
	 * these CREATE statements declares unguid.
	 */
	private String APP_RUNTIME_INFO = "CREATE TABLE IF NOT EXISTS APP_RUNTIME_INFO "
			+ "( _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "uid NUMERIC, "
			+ "runTime DATETIME, "
			+ "appkey VARCHAR, "
			+ "netType VARCHAR, "
			+ "mobileSystem VARCHAR, "
			+ "mobileModel VARCHAR, "
			+ "systemVersion VARCHAR, "
			+ "appversion VARCHAR, "
			+ "operator VARCHAR, "
			+ "deviceId NUMERIC, " + "resolution VARCHAR)";
	private String USER_REGISTER_INFO = "CREATE TABLE IF NOT EXISTS USER_REGISTER_INFO "
			+ "( _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "mobile NUMERIC, "
			+ "username TEXT, "
			+ "registerdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";
	private String USER_LOGIN_INFO = "CREATE TABLE IF NOT EXISTS USER_LOGIN_INFO "
			+ "( _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "username TEXT, "
			+ "logindate DATETIME,"
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";
	private String PREVENT_USER_INFO = "CREATE TABLE IF NOT EXISTS PREVENT_USER_INFO "
			+ "( _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "username TEXT, "
			+ "appkey VARCHAR ,"
			+ "netType VARCHAR, "
			+ "system VARCHAR, "
			+ "model VARCHAR, "
			+ "systemversion VARCHAR, "
			+ "appversion VARCHAR, "
			+ "operator VARCHAR, "
			+ "latitude VARCHAR, "
			+ "deviceid VARCHAR, " + "operatedate DATETIME)";
	private String VIDEO_INFO = "CREATE TABLE IF NOT EXISTS VIDEO_INFO ("
			+ " _id INTEGER PRIMARY KEY, " + "datatype VARCHAR, "
			+ "userid NUMERIC, " + "cwareid NUMERIC, " + "videoid NUMERIC, "
			+ "ischarge VARCHAR, " + "beginningtime DATETIME, "
			+ "urltype VARCHAR," + "requestutl VARCHAR, "
			+ "website VARCHAR, " + "operdate DATETIME, "
			+ "latitude VARCHAR, " + "appkey VARCHAR, " + "deviceid NUMERIC)";
	private String VIDEO_PLAY_INFO = "CREATE TABLE IF NOT EXISTS VIDEO_PLAY_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "endtime DATETIME, "
			+ "playlen VARCHAR,"
			+ "requestutl VARCHAR, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";
	private String NOTE_INFO = "CREATE TABLE IF NOT EXISTS NOTE_INFO ("
			+ " _id INTEGER PRIMARY KEY, " + "datatype VARCHAR, "
			+ "userid NUMERIC, " + "cwareid NUMERIC, " + "videoid NUMERIC, "
			+ "playposition DATETIME, " + "notecontent TEXT, "
			+ "jyid NUMERIC," + "requestutl VARCHAR, " + "website VARCHAR, "
			+ "operdate DATETIME, " + "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";
	private String OPERAT_INFO = "CREATE TABLE IF NOT EXISTS OPERAT_INFO ("
			+ " _id INTEGER PRIMARY KEY, " + "datatype VARCHAR, "
			+ "userid NUMERIC, " + "cwareid NUMERIC, " + "videoid NUMERIC, "
			+ "operatetype VARCHAR, " + "beforetime DATETIME, "
			+ "aftertime DATETIME, " + "speednum VARCHAR, "
			+ "effect VARCHAR, " + "lighter VARCHAR, " + "contrast VARCHAR, "
			+ "saturation VARCHAR, " + "requestutl VARCHAR, "
			+ "website VARCHAR, " + "operdate DATETIME, "
			+ "latitude VARCHAR, " + "appkey VARCHAR, " + "deviceid NUMERIC)";
	private String DELETE_VIDEO_INFO = "CREATE TABLE IF NOT EXISTS DELETE_VIDEO_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "deldate DATETIME, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";
	private String DOWNLOAD_VIDEO_INFO = "CREATE TABLE IF NOT EXISTS DOWNLOAD_VIDEO_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "downdate DATETIME, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC" + ")";
	private String USER_DO_PROBLEM_INFO = "CREATE TABLE IF NOT EXISTS USER_DO_PROBLEM_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "courseid NUMERIC, "
			+ "paperid NUMERIC, "
			+ "pointid NUMERIC, "
			+ "unitid NUMERIC, "
			+ "questionid NUMERIC, "
			+ "favid NUMERIC, "
			+ "examdate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC" + ")";
	private String USER_ANSWER_INFO = "CREATE TABLE IF NOT EXISTS USER_ANSWER_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "contenttype VARCHAR, "
			+ "chapterid NUMERIC, "
			+ "pageid NUMERIC, "
			+ "themeid NUMERIC, "
			+ "sitecourseid NUMERIC, "
			+ "floor NUMERIC, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC" + ")";
	private String USER_BUY_CLASS_INFO = "CREATE TABLE IF NOT EXISTS USER_BUY_CLASS_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "subjectid NUMERIC, "
			+ "courseid NUMERIC, "
			+ "paydate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC" + ")";
	private String USER_BUY_BOOK_INFO = "CREATE TABLE IF NOT EXISTS USER_BUY_BOOK_INFO ("
			+ " _id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "bookid NUMERIC, "
			+ "paydate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC" + ")";

	/**
	 * All fourteen statements share one try, so a SQLException on one skips every table after it,
	 * and those tables are never created; IF NOT EXISTS makes a rerun skip the tables that already
	 * exist.
	 */
	private void createtable(SQLiteDatabase db) {
		try {
			db.execSQL(APP_RUNTIME_INFO);
			db.execSQL(USER_REGISTER_INFO);
			db.execSQL(USER_LOGIN_INFO);
			db.execSQL(PREVENT_USER_INFO);
			db.execSQL(VIDEO_INFO);
			db.execSQL(VIDEO_PLAY_INFO);
			db.execSQL(NOTE_INFO);
			db.execSQL(OPERAT_INFO);
			db.execSQL(DELETE_VIDEO_INFO);
			db.execSQL(DOWNLOAD_VIDEO_INFO);
			db.execSQL(USER_DO_PROBLEM_INFO);
			db.execSQL(USER_ANSWER_INFO);
			db.execSQL(USER_BUY_CLASS_INFO);
			db.execSQL(USER_BUY_BOOK_INFO);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * 需检测的表名，大写与小写一一对应
	 */
	private static String[] tableUpperNames = { "APP_RUNTIME_INFO",
			"USER_REGISTER_INFO", "USER_LOGIN_INFO", "PREVENT_USER_INFO",
			"VIDEO_INFO", "VIDEO_PLAY_INFO", "NOTE_INFO", "OPERAT_INFO",
			"DELETE_VIDEO_INFO", "DOWNLOAD_VIDEO_INFO", "USER_DO_PROBLEM_INFO",
			"USER_ANSWER_INFO", "USER_BUY_CLASS_INFO", "USER_BUY_BOOK_INFO" };

	/**
	 * The lowercase form is the name used in the ALTER statement.
	 */
	private static String[] tableLowwerNames = { "app_runtime_info",
			"user_register_info", "user_login_info", "prevent_user_info",
			"video_info", "video_play_info", "note_info", "operat_info",
			"delete_video_info", "download_video_info", "user_do_problem_info",
			"user_answer_info", "user_buy_class_info", "user_buy_book_info" };

	/**
	 * 通过查询 SQLITE_MASTER 中创建表时的SQL 判断unguid字段是否存在<br/>
	 * 若为旧版则添加该字段
	 */
	private static void checkTable(SQLiteDatabase db) {
		for (int i = 0; i < tableUpperNames.length; i++) {
			Cursor cursor = db
					.rawQuery(
							"SELECT  sql FROM sqlite_master where tbl_name='"
									+ tableUpperNames[i] + "' or tbl_name='"
									+ tableLowwerNames[i] + "'", null);
			if (cursor.moveToFirst()) {
				// Lowercasing makes the check case-insensitive; "unguid" appearing anywhere in the
				// CREATE text counts as present.
				if (!cursor.getString(0).toLowerCase().contains("unguid")) {// 当没有该字段时为旧版
					db.execSQL("ALTER TABLE " + tableLowwerNames[i]
							+ " add column unguid TEXT");
				}
			}
			cursor.close();
		}
	}
}
