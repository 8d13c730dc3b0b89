/*
 * Tests the courseware downloader running on a worker thread against the stub server. Handler
 * messages are collected with their what codes, the listener collects progress sizes and completed
 * files, and exceptions thrown by download are kept as well. The host is one the stub does not
 * map, so a file can only arrive if the downloader reaches it through the ip list. The tests check
 * that a zip and a single file arrive intact with progress and completion reported. They also
 * check that a missing file throws, while a rejected one is reported as error type 11.
 */
package com.obdera.classroom.cwarepackage.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.download.common.DownloadInfoListener;
import com.obdera.download.common.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import stubserver.CwareFileEndpoint;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

	/** A host that stubs/hosts does not map: only the ip list from getDownIp.shtm reaches the file. */
	private static final String HOST = "http://cware.unmapped.example";

	private final Context context = RuntimeEnvironment.getApplication();
	private final DownloadItem item = new DownloadItem();
	/**
	 * Copy-on-write lists, because the worker thread and the main looper add entries while the
	 * test thread reads them.
	 */
	private final List<Message> messages = new CopyOnWriteArrayList<Message>();
	private final List<Integer> progressSizes = new CopyOnWriteArrayList<Integer>();
	private final List<File> completed = new CopyOnWriteArrayList<File>();
	private final List<Exception> errors = new CopyOnWriteArrayList<Exception>();
	/**
	 * Returned from onDownloadComplete; the second test sets it to true so the downloaded file is
	 * rejected.
	 */
	private boolean rejectFile;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message, because the looper recycles the original once
			// handleMessage returns.
			messages.add(Message.obtain(msg));
		}
	};

	private final DownloadInfoListener infoListener = new DownloadInfoListener() {
		@Override
		public void onProgress(DownloadItem downloadItem, int fileSize) {
			progressSizes.add(fileSize);
		}

		@Override
		public boolean onDownloadComplete(File file, DownloadItem downloadItem) {
			completed.add(file);
			return rejectFile;
		}
	};

	private void download(String path) throws Exception {
		StubServer.start();
		String url = HOST + path;
		FileDownloader downloader = new FileDownloader(context, handler, url, new File(context.getFilesDir(), "cware").getPath(), 3,
				url, item, infoListener, null, false, "", "");
		Thread thread = new Thread(() -> {
			try {
				downloader.download();
			} catch (Exception e) {
				errors.add(e);
			}
		});
		thread.start();
		// Runs the main looper while the worker is alive, for up to 1000 × 10 ms (about 10 s), so
		// its posted messages get handled. The final idle catches any message posted just before
		// the worker ended.
		for (int i = 0; i < 1000 && thread.isAlive(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the obj of the latest message with the given what, or null if there is none; a later
	 * match replaces an earlier one.
	 */
	private Map<?, ?> last(int what) {
		Map<?, ?> data = null;
		for (Message m : messages) {
			if (m.what == what) {
				data = (Map<?, ?>) m.obj;
			}
		}
		return data;
	}

	private static byte[] zip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("chapter1/index.html"));
			// Level 0 stores the entry uncompressed, so the 5000 lines of roughly 17 bytes each
			// give an archive of about 85 KB.
			zip.setLevel(0);
			for (int i = 0; i < 5000; i++) {
				zip.write(("<p>line " + i + "</p>\n").getBytes("UTF-8"));
			}
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	@Test
	public void downloadsACoursewareZipThroughTheIpListAndReportsProgressAndCompletion() throws Exception {
		byte[] data = zip();
		CwareFileEndpoint.put("/cware/c1.zip", data);

		download("/cware/c1.zip");

		File file = new File(context.getFilesDir(), "cware/videofile.zip");
		assertEquals(1, completed.size());
		assertEquals(file, completed.get(0));
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		try (ZipFile zip = new ZipFile(file)) {
			assertNotNull(zip.getEntry("chapter1/index.html"));
		}
		// The last progress size is the whole file. Message 5 carries percent 100 and the item,
		// message 8 carries the downloaded size, and no -1 error message is sent.
		assertEquals(Integer.valueOf(data.length), progressSizes.get(progressSizes.size() - 1));
		assertEquals(100, last(5).get("percent"));
		assertSame(item, last(5).get("downloadIndex"));
		assertEquals(data.length, last(8).get("downloadSize"));
		assertNull(last(-1));

		// a single file goes through the play server's ip
		byte[] video = "mp4 bytes".getBytes("UTF-8");
		CwareFileEndpoint.put("/cware/c1.mp4", video);
		download("/cware/c1.mp4");
		assertEquals(2, completed.size());
		assertArrayEquals(video, Files.readAllBytes(completed.get(1).toPath()));
	}

	@Test
	public void aMissingFileOrARejectedOneIsReportedAsAnError() throws Exception {
		// A path the endpoint does not hold makes download() throw, with no completed file and no
		// message at all.
		download("/cware/missing.zip");
		assertEquals(1, errors.size());
		assertTrue(completed.isEmpty());
		assertTrue(messages.isEmpty());

		CwareFileEndpoint.put("/cware/c2.zip", zip());
		rejectFile = true;
		// The listener still receives the file, but returning true makes the downloader send a -1
		// message with errorType 11 and no size message. download itself does not throw, so errors
		// still holds only the first exception.
		download("/cware/c2.zip");
		assertEquals(1, completed.size());
		assertEquals(11, last(-1).get("errorType"));
		assertNull(last(8));
		assertEquals(1, errors.size());
	}
}
