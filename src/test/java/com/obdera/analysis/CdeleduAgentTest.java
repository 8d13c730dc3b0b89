/*
 * Robolectric tests for CdeleduAgent's collection pipeline. Record calls write rows into per-type
 * SQLite tables, and uploads post them to a local StubServer whose CollectMobileData and
 * AnalyticsBaseInfo handlers keep what they receive. Each test starts with a running stub, empty
 * capture lists and a freshly initialised agent with collecting switched on. The tests check which
 * calls store a row, which tables go on each upload, the per-table thresholds and batch limit,
 * that rows survive a refused upload and that only sent rows are deleted.
 */
package com.obdera.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obdera.analysis.config.IConstants;
import com.obdera.analysis.db.DbHelper;
import com.obdera.analysis.entity.ActionType;
import com.obdera.analysis.entity.DoaminType;
import com.obdera.analysis.entity.MobileSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import stubserver.AnalyticsBaseInfo;
import stubserver.CollectMobileData;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CdeleduAgentTest {
	/** Sent together at every upload. */
	private static final String[] SMALL = { "USER_REGISTER_INFO", "USER_LOGIN_INFO", "PREVENT_USER_INFO",
			"VIDEO_INFO", "NOTE_INFO", "USER_ANSWER_INFO", "USER_BUY_CLASS_INFO", "USER_BUY_BOOK_INFO" };
	/** Sent only past their thresholds. */
	private static final String[] LARGE = { "VIDEO_PLAY_INFO", "OPERAT_INFO", "USER_DO_PROBLEM_INFO",
			"DELETE_VIDEO_INFO", "DOWNLOAD_VIDEO_INFO" };
	/**
	 * ALL is SMALL followed by LARGE: thirteen table names, eight small and five large.
	 */
	private static final String[] ALL = Stream.concat(Arrays.stream(SMALL), Arrays.stream(LARGE)).toArray(String[]::new);

	private Application app;

	@Before
	public void startAgent() {
		StubServer.start();
		// The capture lists are cleared so each test's assertions see only its own requests.
		CollectMobileData.records().clear();
		AnalyticsBaseInfo.uploads().clear();
		// Release comes before init so no agent state carries over from an earlier test, and init
		// runs against this test's application.
		CdeleduAgent.release();
		CdeleduAgent.setIsCollectInfo(true);
		app = RuntimeEnvironment.getApplication();
		CdeleduAgent.init(app, DoaminType.JIANSHE99, MobileSystem.ANDROID_MOBILE);
	}

	/**
	 * Calls every record method once with valid arguments. examUserRecord and examEbookRecord both
	 * write USER_DO_PROBLEM_INFO, so that table ends with two rows and each other table with one.
	 */
	private static void recordOneOfEach() {
		CdeleduAgent.registerUser("7", "13800000000", "li");
		CdeleduAgent.loginUser("7", "li");
		CdeleduAgent.preventUserLogin("8", "wang");
		CdeleduAgent.courseUserPlayVideoRecord("7", "c1", "v1", true, "2024-01-01 10:00:00", "http://v/1");
		// The tab and newline in the note text are dropped when it is stored; the first test reads
		// it back as "anote".
		CdeleduAgent.courseUserNoteRecord("7", "c1", "v1", "60", "a\tnote\n", "j1", "http://v/1");
		CdeleduAgent.faqUserRecord("7", "1", "ch1", "p1", "t1", "sc1", "2");
		CdeleduAgent.courseUserBuy("7", "s1", "c1");
		CdeleduAgent.bookUserBuy("7", "b1");
		CdeleduAgent.courseUserPlayVideoPositionRecord("7", "c1", "v1", "2024-01-01 10:05:00", "300", "http://v/1");
		CdeleduAgent.courseUserActionRecord("7", "c1", "v1", ActionType.PAUSE, "10", "", null, null, null, "http://v/1");
		CdeleduAgent.examUserRecord("7", "co1", "pa1", "po1", "u1", "q1", true);
		CdeleduAgent.examEbookRecord("7", "e1", "pa1", "ch1", "se1", "q2", "A");
		CdeleduAgent.courseUserDeleteVideoRecord("7", "c1", "v2");
		CdeleduAgent.courseUserDownloadVideoRecord("7", "c1", "v3");
	}

	private Cursor query(String sql) {
		// Reads the agent's own database through its DbHelper singleton.
		return DbHelper.getInstance(app).rawQuery(sql, null);
	}

	private int count(String table) {
		Cursor c = query("select count(*) from " + table);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	private String first(String table, String column) {
		// table is pasted into the SQL as given, so callers can append a where clause, as the
		// questionid lookup does. Returns null when no row matches.
		Cursor c = query("select " + column + " from " + table);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

	private void assertAllEmpty() {
		for (String table : ALL) {
			assertEquals(table, 0, count(table));
		}
	}

	/** Whether the agent's upload thread still runs. */
	private static boolean uploading() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Matches any frame of an inner or anonymous class of CdeleduAgent, whose names
				// start with the agent's class name plus "$".
				if (frame.getClassName().startsWith(CdeleduAgent.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void eachRecordStoresItsRowWithTheRunData() {
		recordOneOfEach();
		String deviceId = CdeleduAgent.appRunTimeInfo.getDeviceId();
		for (String table : ALL) {
			Cursor c = query("select * from " + table);
			// USER_DO_PROBLEM_INFO expects two rows, one from the exam answer and one from the
			// e-book answer; every other table expects one.
			assertEquals(table, table.equals("USER_DO_PROBLEM_INFO") ? 2 : 1, c.getCount());
			while (c.moveToNext()) {
				assertEquals(table, "YOUR_APP_KEY", c.getString(c.getColumnIndex("appkey")));
				assertEquals(table, deviceId, c.getString(c.getColumnIndex("deviceid")));
				// getColumnIndex returns -1 for tables without a website column, and the check
				// then passes.
				int website = c.getColumnIndex("website");
				assertTrue(table, website < 0 || "jianshe".equals(c.getString(website)));
			}
			c.close();
		}
		assertEquals("anote", first("NOTE_INFO", "notecontent"));
		// the run record written at init carries the logged-in user
		assertEquals(1, count("APP_RUNTIME_INFO"));
		assertEquals("7", first("APP_RUNTIME_INFO", "uid"));
		assertEquals("YOUR_APP_KEY", first("APP_RUNTIME_INFO", "appkey"));
		// an e-book answer to the same question replaces the stored answer
		CdeleduAgent.examEbookRecord("7", "e1", "pa1", "ch1", "se1", "q2", "B");
		assertEquals(2, count("USER_DO_PROBLEM_INFO"));
		// The e-book answer is read back from the favid column of the q2 row.
		assertEquals("B", first("USER_DO_PROBLEM_INFO where questionid = 'q2'", "favid"));
	}

	@Test
	public void noRowWhenCollectingIsOffOrBeforeInitOrARequiredArgumentIsMissing() {
		CdeleduAgent.setIsCollectInfo(false);
		recordOneOfEach();
		assertAllEmpty();

		CdeleduAgent.setIsCollectInfo(true);
		// Each call below passes an empty or null value for one argument its record needs, e.g. an
		// empty user id for registerUser, so no call may store a row.
		CdeleduAgent.registerUser("", "1", "li");
		CdeleduAgent.loginUser("7", null);
		CdeleduAgent.preventUserLogin("8", "");
		CdeleduAgent.courseUserPlayVideoRecord("7", "c1", "v1", true, "t", "");
		CdeleduAgent.courseUserPlayVideoPositionRecord("7", "c1", "v1", "t", "", "u");
		CdeleduAgent.courseUserNoteRecord("7", "c1", "v1", "60", "note", "", "u");
		// These four action calls each empty a different argument, chosen to match the ActionType,
		// and the last passes a null type.
		CdeleduAgent.courseUserActionRecord("7", "c1", "v1", ActionType.CHANGE_SPEED, "1", "2", "", "e", "l", "u");
		CdeleduAgent.courseUserActionRecord("7", "c1", "v1", ActionType.SET_COLOR, "1", "2", "1.5", "e", "", "u");
		CdeleduAgent.courseUserActionRecord("7", "c1", "v1", ActionType.VOLUME, "1", "2", "1.5", "", "l", "u");
		CdeleduAgent.courseUserActionRecord("7", "c1", "v1", null, "1", "2", "1.5", "e", "l", "u");
		CdeleduAgent.courseUserDeleteVideoRecord("7", "", "v2");
		CdeleduAgent.courseUserDownloadVideoRecord("7", "c1", null);
		CdeleduAgent.examUserRecord("7", "co1", "pa1", "po1", "u1", "q1", null);
		CdeleduAgent.examEbookRecord("7", "e1", "pa1", "ch1", "", "q2", "A");
		CdeleduAgent.faqUserRecord("7", "1", "ch1", "p1", "t1", "", "2");
		CdeleduAgent.courseUserBuy("7", "", "c1");
		CdeleduAgent.bookUserBuy("7", "");
		assertAllEmpty();

		// After release the agent is no longer initialised, so even the valid calls are dropped.
		CdeleduAgent.release();
		recordOneOfEach();
		assertAllEmpty();
	}

	@Test
	public void uploadSendsTheSmallTablesAndClearsThem() throws InterruptedException {
		recordOneOfEach();
		// The upload runs on a background thread. The loop polls every 10 ms, up to 1000 times
		// (about 10 s), until USER_BUY_BOOK_INFO is empty and no thread runs CdeleduAgent
		// inner-class code.
		CdeleduAgent.uploadAppCollectData();
		for (int i = 0; i < 1000 && (count("USER_BUY_BOOK_INFO") > 0 || uploading()); i++) {
			Thread.sleep(10);
		}
		Set<String> types = new HashSet<String>();
		// Each small table yields one record, tagged in a_datatype. The large tables hold only one
		// or two rows, below their thresholds, so none of their types appear.
		for (Map<String, String> record : CollectMobileData.records()) {
			types.add(record.get("a_datatype"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("register", "login", "prevent_user",
				"videoplay_video", "videoplay_note", "faq", "paycourse", "paybook")), types);
		assertEquals(8, CollectMobileData.records().size());
		// Record 0 is expected to be the registration, the only call given a mobile number.
		assertEquals("13800000000", CollectMobileData.records().get(0).get("c_mobile"));
		assertEquals("1.0", CollectMobileData.records().get(0).get("j_appversion"));
		for (String table : SMALL) {
			assertEquals(table, 0, count(table));
		}
		// The unsent large tables keep their rows for a later upload.
		for (String table : LARGE) {
			assertTrue(table, count(table) > 0);
		}
	}

	@Test
	public void largeTablesGoOnlyPastTheirThresholds() {
		// Builds 40 play positions, 30 downloads and 21 deletes. Only the deletes reach their
		// threshold, so exactly 21 records go out and the plays and downloads stay at 40 and 30.
		for (int i = 0; i < 40; i++) {
			CdeleduAgent.courseUserPlayVideoPositionRecord("7", "c1", "v" + i, "t", "30", "http://v/1");
			if (i < 30) {
				CdeleduAgent.courseUserDownloadVideoRecord("7", "c1", "v" + i);
			}
			if (i < 21) {
				CdeleduAgent.courseUserDeleteVideoRecord("7", "c1", "v" + i);
			}
		}
		CdeleduAgent.uploadAppCollectDataNoThread();
		assertEquals(21, CollectMobileData.records().size());
		assertEquals(0, count("DELETE_VIDEO_INFO"));
		assertEquals(40, count("VIDEO_PLAY_INFO"));
		assertEquals(30, count("DOWNLOAD_VIDEO_INFO"));

		CollectMobileData.records().clear();
		// One more play and one more download (41 and 31) pass both limits, so 41 + 31 = 72
		// records go out and both tables empty.
		CdeleduAgent.courseUserPlayVideoPositionRecord("7", "c1", "v40", "t", "30", "http://v/1");
		CdeleduAgent.courseUserDownloadVideoRecord("7", "c1", "v40");
		CdeleduAgent.uploadAppCollectDataNoThread();
		assertEquals(41 + 31, CollectMobileData.records().size());
		assertEquals(0, count("VIDEO_PLAY_INFO"));
		assertEquals(0, count("DOWNLOAD_VIDEO_INFO"));
		Map<String, String> play = CollectMobileData.records().get(0);
		assertEquals("videoplay_play", play.get("a_datatype"));
		// n_unguid is 36 hex digits or hyphens, an underscore and digits; j_latitude must contain
		// no underscore.
		assertTrue(play.get("n_unguid").matches("[0-9a-f-]{36}_\\d+"));
		assertFalse(play.get("j_latitude").contains("_"));
	}

	@Test
	public void uploadDeletesOnlyTheRowsItSent() {
		// 55 play rows are past the play threshold of 40, so they go in this upload.
		for (int i = 0; i < 55; i++) {
			CdeleduAgent.courseUserPlayVideoPositionRecord("7", "c1", "v" + i, "t", "30", "http://v/1");
		}
		CdeleduAgent.bookUserBuy("7", "b1");
		// a login recorded while the first upload is in flight
		CollectMobileData collect = new CollectMobileData();
		AtomicBoolean first = new AtomicBoolean(true);
		// Replaces the stub's handler. On the first request only, it records a login, so a new row
		// appears while the upload is still running. It then passes the exchange to an ordinary
		// CollectMobileData handler.
		StubServer.get().register("/CollectMobileData", exchange -> {
			if (first.getAndSet(false)) {
				CdeleduAgent.loginUser("9", "zhao");
			}
			collect.handle(exchange);
		});
		CdeleduAgent.uploadAppCollectDataNoThread();
		// The mid-upload login is still stored and the sent book purchase is gone.
		assertEquals(1, count("USER_LOGIN_INFO"));
		assertEquals(0, count("USER_BUY_BOOK_INFO"));
		// at most 50 play records are read and sent; the rest wait for the next upload
		assertEquals(5, count("VIDEO_PLAY_INFO"));
	}

	@Test
	public void failedUploadKeepsTheRows() {
		recordOneOfEach();
		String key = IConstants.APP_DATA_KEY;
		// The shared key is static, so the finally block restores it and later tests are not
		// affected.
		IConstants.APP_DATA_KEY = "not the server's key";
		try {
			CdeleduAgent.uploadAppCollectDataNoThread();
		} finally {
			IConstants.APP_DATA_KEY = key;
		}
		// With a key the stub does not accept, nothing is captured, and each of the eight small
		// tables keeps its single row.
		assertTrue(CollectMobileData.records().isEmpty());
		for (String table : SMALL) {
			assertEquals(table, 1, count(table));
		}
	}

	@Test
	public void runRecordsPast40ReachTheDeviceEndpoint() {
		// With the run record written in startAgent, 39 more inits make 40 run records, and an
		// upload at 40 sends none of them.
		for (int i = 1; i < 40; i++) {
			CdeleduAgent.release();
			CdeleduAgent.init(app, DoaminType.JIANSHE99, MobileSystem.ANDROID_MOBILE);
		}
		CdeleduAgent.uploadAppCollectDataNoThread();
		assertTrue(AnalyticsBaseInfo.uploads().isEmpty());
		assertEquals(40, count("APP_RUNTIME_INFO"));

		CdeleduAgent.release();
		// The 41st run passes 40, so the upload posts all 41 in the apprun array along with the
		// device's phone object.
		CdeleduAgent.init(app, DoaminType.JIANSHE99, MobileSystem.ANDROID_PAD);
		CdeleduAgent.uploadAppCollectDataNoThread();
		assertEquals(1, AnalyticsBaseInfo.uploads().size());
		JsonObject upload = AnalyticsBaseInfo.uploads().get(0);
		assertEquals("YOUR_APP_KEY", upload.get("appkey").getAsString());
		assertEquals(41, upload.getAsJsonArray("apprun").size());
		assertEquals(CdeleduAgent.appRunTimeInfo.getDeviceId(), upload.getAsJsonObject("phone").get("deviceid").getAsString());
		// the table is cleared and this run written back
		assertEquals(1, count("APP_RUNTIME_INFO"));
		assertEquals("7", first("APP_RUNTIME_INFO", "mobileSystem"));
	}

	@Test
	public void gpsFixIsStoredAsLonLat() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		// The simulated fix is delivered through the main looper, which is idled so the agent has
		// the fix before the purchase is recorded.
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		CdeleduAgent.bookUserBuy("7", "b1");
		// The column named latitude holds longitude then latitude joined by a comma: 116.4 and
		// 39.9 give "116.4,39.9".
		assertEquals("116.4,39.9", first("USER_BUY_BOOK_INFO", "latitude"));
	}
}
