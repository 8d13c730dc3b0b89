package com.obdera.jianshe.gujiashi.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyDbHelperTest {

	@Test
	public void createsStudyTimeTableWithItsColumns() {
		SQLiteDatabase db = StudyDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("videoID", "v1");
		row.put("studyTime", "12");
		row.put("uid", "u1");
		row.put("createTime", "1");
		row.put("courseid", "c1");
		row.put("position", "90");
		db.insert("NEW_STUDY_TIME", null, row);
		Cursor c = db.rawQuery("select videoID, studyTime, position from NEW_STUDY_TIME where uid = ?", new String[] { "u1" });
		c.moveToFirst();
		assertEquals("v1", c.getString(0));
		assertEquals("12", c.getString(1));
		assertEquals("90", c.getString(2));
		c.close();
	}
}
