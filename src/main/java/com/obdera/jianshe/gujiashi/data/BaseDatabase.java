/*
 * Wraps an SQLiteDatabase that subclasses open, and catches and logs failures instead of passing
 * them to callers. getDb reopens the handle through open() whenever it is missing, closed or
 * read-only. query and execute both go through getDb. When query cannot run, it returns an empty
 * cursor instead of null.
 */
package com.obdera.jianshe.gujiashi.data;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obdera.framework.log.Logger;

public abstract class BaseDatabase {

	/**
	 * 日志输出标签
	 */
	private static String TAG = "DatabaseUtil";

	// 查询sql语句的列,用做返回空值时候保持列结构
	public String[] columnNames = { "default" };

	/**
	 * 数据库操作实例
	 */
	protected SQLiteDatabase db = null;

	/**
	 * Must assign db. getDb calls it and then reads db, so an open that leaves db null or closed
	 * produces only a log line.
	 */
	public abstract void open();

	public SQLiteDatabase getDb() {
		try {
			if ((db == null) || (!db.isOpen()) || (db.isReadOnly())) {
				open();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ((db == null) || (!db.isOpen())) {
			Logger.e(TAG, "数据库实例为空或未打开");
		}
		return this.db;
	}

	private void logError(String message) {
		Logger.e(TAG, message);
	}

	/**
	 * 查询数据库
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public Cursor query(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		SQLiteDatabase db = getDb();
		try {
			// A successful rawQuery returns here and cursor stays null, so only a null handle or a
			// caught exception reaches the fallback below. That fallback is a MatrixCursor with
			// the single column "default" and zero rows.
			if (db != null)
				return db.rawQuery(sql, selectionArgs);
		} catch (SQLiteException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			logError(e.toString());
			e.printStackTrace();
		}
		// 数据库记录集为空时，自建行指针和列结构，以免得空值错误
		if (cursor == null) {
			cursor = new MatrixCursor(columnNames);
		}
		return cursor;
	}

	/**
	 * 执行数据库命令
	 * 
	 * @param sql
	 * @param bindArgs
	 */
	public void execute(String sql, Object[] bindArgs) {
		SQLiteDatabase db = getDb();
		try {
			// The write is skipped without a log when the handle is still read-only after getDb.
			// Failures are logged and swallowed, so callers can't tell whether the statement ran.
			if ((db != null) && (!db.isReadOnly()))
				db.execSQL(sql, bindArgs);
		} catch (SQLiteException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			logError(e.toString());
			e.printStackTrace();
		}
	}
}
