/*
 * Process-wide database wrapper created lazily on the first getInstance call. Its open() fetches a
 * writable database from the StudyDbHelper singleton, using the context held by ModelApplication.
 */
package com.obdera.jianshe.gujiashi.data;

import com.obdera.jianshe.gujiashi.ui.ModelApplication;

/**
 * 数据库操作
 */
public class StudyDatabase extends BaseDatabase{

	private static StudyDatabase instance;
	
	public static StudyDatabase getInstance(){
		if(instance == null){
			instance = new StudyDatabase();
		}
		return instance;
	}
	
	@Override
	public void open(){
		db = StudyDbHelper.getInstance(ModelApplication.mContext).getWritableDatabase();
	}
}
