/*
 * Checks how study-time ticks are stored locally and uploaded. playFor launches course n-01 for a
 * given user and batch, waits for playback and lets it run. rows() reads the NEW_STUDY_TIME rows
 * for that user, and sent() picks the records StudyTimeEndpoint received by BatchID. Pausing is
 * expected to write a row, rows are expected to be posted only while online and deleted once the
 * server accepts them, and rows from a refused batch are expected to stay.
 */
package com.obdera.jianshe.gujiashi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.data.StudyDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StudyTimeEndpoint;

@RunWith(RobolectricTestRunner.class)
public class StudyTimeTest {

	private PlayControllerActivity screen;

	/** Local rows: videoID, studyTime, courseid, position. */
	private static List<String[]> rows(String user) {
		List<String[]> rows = new ArrayList<>();
		// Columns are read by position in the order selected, as strings, and the cursor is closed
		// once all rows are copied.
		Cursor c = StudyDatabase.getInstance().query("select videoID, studyTime, courseid, position from NEW_STUDY_TIME where uid = ?", new String[] { user });
		while (c.moveToNext()) {
			rows.add(new String[] { c.getString(0), c.getString(1), c.getString(2), c.getString(3) });
		}
		c.close();
		return rows;
	}

	private static List<Map<String, String>> sent(String batch) {
		return StudyTimeEndpoint.records().stream().filter(r -> batch.equals(r.get("BatchID"))).collect(Collectors.toList());
	}

	private void playFor(String user, String batch, long ms) throws Exception {
		// The studyID put into the JSON is what the uploaded records carry as BatchID.
		screen = CourseRun.launch(CourseRun.course("n-01", 5).put("userID", user).put("studyID", batch).toString()).get();
		assertTrue(CourseRun.run(10000, () -> CourseRun.playing(screen)));
		CourseRun.run(ms, () -> false);
	}

	private void pause() {
		screen.findViewById(R.id.playButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pausingStoresTheTicksWhichAreSentOnlyWhenOnline() throws Exception {
		playFor("u-online", "b-online", 2500);
		// Going offline pauses playback, which stores the ticks so far; 2500 ms of play should
		// give at least 2 seconds.
		CourseRun.setNetwork(screen, false);
		assertFalse(CourseRun.playing(screen));
		List<String[]> stored = rows("u-online");
		assertEquals(1, stored.size());
		assertEquals("n-01", stored.get(0)[0]);
		assertTrue(Integer.parseInt(stored.get(0)[1]) >= 2);
		assertEquals("c-01", stored.get(0)[2]);
		// The position is stored in whole seconds: for example, a player position of 5300 ms is
		// stored as "5".
		assertEquals(String.valueOf(CourseRun.player(screen).getPosition() / 1000), stored.get(0)[3]);
		CourseRun.run(500, () -> false);
		// After 500 ms offline, nothing for this batch should have reached the server.
		assertTrue(sent("b-online").isEmpty());

		CourseRun.setNetwork(screen, true);
		assertTrue(CourseRun.playing(screen));
		CourseRun.run(1500, () -> false);
		pause();
		// Two records are expected, the row stored offline and one from this pause, with the local
		// rows deleted once both are accepted.
		assertTrue(CourseRun.run(8000, () -> sent("b-online").size() == 2 && rows("u-online").isEmpty()));
		Map<String, String> first = sent("b-online").get(0);
		assertEquals("u-online", first.get("UserID"));
		assertEquals("n-01", first.get("VideoID"));
		assertEquals("c-01", first.get("CourseID"));
		assertEquals(stored.get(0)[1], first.get("StudyTime"));
		// The stored seconds come back as a clock string, for example "7" becomes "00:00:07".
		assertEquals(String.format("00:00:%02d", Integer.parseInt(stored.get(0)[3])), first.get("VideoTime"));
	}

	@Test
	public void refusedRowsStayForTheNextSend() throws Exception {
		// a row the uploader cannot write out whole makes the server refuse the batch
		StudyDatabase.getInstance().execute("insert into NEW_STUDY_TIME(videoID,studyTime,uid,createTime,courseid,position) values(?,?,?,?,?,?)",
				new Object[] { "n-01", 3, "u-refused", System.currentTimeMillis(), "c-01", "not seconds" });
		// Together with the inserted bad row, this pause writes a second row, and the refused
		// batch is expected to leave both in place.
		playFor("u-refused", "b-refused", 1500);
		pause();
		CourseRun.run(1500, () -> false);
		assertTrue(sent("b-refused").isEmpty());
		assertEquals(2, rows("u-refused").size());

		// With the bad row deleted, resuming and pausing again adds a new row, so the good old row
		// and the new one are expected to be sent as two records.
		StudyDatabase.getInstance().execute("delete from NEW_STUDY_TIME where position = ?", new Object[] { "not seconds" });
		screen.findViewById(R.id.playButton).performClick();
		CourseRun.run(1500, () -> false);
		pause();
		assertTrue(CourseRun.run(8000, () -> sent("b-refused").size() == 2 && rows("u-refused").isEmpty()));
	}
}
