/*
 * Starts the stub server, captures Logger output through a java.util.logging Handler, creates
 * UpLoadLogService and sends its upload broadcast. The service is expected to post the log,
 * including a line logged here, to PATH and then log UPLOAD_SUCCESS; when the endpoint answers
 * 500, it is expected to log UPLOAD_FAULT.
 */
package com.obdera.startup.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obdera.framework.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import stubserver.LogUploadEndpoint;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpLoadLogServiceTest {

	private static final String PATH = "/analysisApi/uploadLog.shtm";

	/**
	 * A copy-on-write list lets log records be added while the test thread reads the list.
	 */
	private final List<String> logged = new CopyOnWriteArrayList<String>();

	private void broadcastAndWaitFor(String message) throws InterruptedException {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.cdeledu.upload_log"));
		// Polls up to 500 times at 10 ms (about 5 s), idling the main looper so the broadcast and
		// any posted callbacks run.
		for (int i = 0; i < 500 && !logged.contains(message); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(message, logged.contains(message));
	}

	@Test
	public void broadcastUploadsTheLogFileAndReports104Or105() throws Exception {
		StubServer server = StubServer.start();
		Logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Logger.info("Course", "chapter 7 opened");
		// The handler is added and a line logged before the service is created, so the upload has
		// that line to send and the result messages get captured.
		Robolectric.buildService(UpLoadLogService.class).create();

		broadcastAndWaitFor("UPLOAD_SUCCESS");
		List<String> logs = LogUploadEndpoint.logs();
		// The newest upload is expected to hold the logged line as "tag: message".
		assertTrue(logs.get(logs.size() - 1).contains("Course: chapter 7 opened"));

		// The endpoint is swapped for a 500 reply to force the failure path, and the finally block
		// puts the normal endpoint back for any later use.
		server.register(PATH, exchange -> StubServer.respond(exchange, 500, "text/plain", "down"));
		try {
			broadcastAndWaitFor("UPLOAD_FAULT");
		} finally {
			server.register(PATH, new LogUploadEndpoint());
		}
	}
}
