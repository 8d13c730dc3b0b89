/*
 * Opens the local SQLite file through a lazily created singleton helper and creates the one table
 * that holds study-time records.
 */
package com.obdera.jianshe.gujiashi.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库SqlLite帮助类
 */
public class StudyDbHelper extends SQLiteOpenHelper {

	// 数据库名称
	private static final String DATABASE_NAME = "jijiao.db";
	// 数据库版本
	private static final int DATABASE_VERSION = 1;
	
	private static StudyDbHelper instance;
	
	private StudyDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public static StudyDbHelper getInstance(Context context){
		if(instance == null){
			instance = new StudyDbHelper(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created. Every column except _id is TEXT, so
		// the ints and longs bound by StudyRecorder are stored as text, and the uploader parses
		// them back.
		db.execSQL("CREATE TABLE IF NOT EXISTS NEW_STUDY_TIME (_id integer primary key autoincrement, videoID TEXT, studyTime TEXT, uid TEXT, createTime TEXT, courseid TEXT, position TEXT)");
	}


	/**
	 * With this body empty, raising DATABASE_VERSION leaves the schema as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
