/*
 * Tests the player screen's exam and photo flows end to end, launched through CourseRun against
 * the stub server's media and the sample course. Reaching the course point at second 10 pauses
 * play and shows the exam web view. The page's "app" bridge, called off the main thread, then
 * either resumes play or opens the camera screen. A photo time in the course json opens the camera
 * screen, where a captured picture is compressed and uploaded to the photo endpoint before study
 * resumes. Offline, the exam shows its error view until retry reloads it.
 */
package com.obdera.jianshe.gujiashi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.common.ExamWebController;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.PhotoEndpoint;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamAndPhotoTest {

	/**
	 * The URL expected for the sample course's point on video n-01.
	 */
	private static final String EXAM_URL = "http://manage.mobile.edu-platform.example/exam/point.shtm?PointID=p-01&cwID=cw-01&videoID=n-01&userID=u1001";

	private ActivityController<PlayControllerActivity> controller;
	private PlayControllerActivity screen;

	/**
	 * The exam counts as shown when its container layout is visible.
	 */
	private boolean examShown() {
		return screen.findViewById(R.id.examWebRelativeLayout).getVisibility() == View.VISIBLE;
	}

	private WebView webView() {
		return screen.findViewById(R.id.base_web_wenView);
	}

	/** Plays the first item from second 9, so the shown time reaches the course point at 10. */
	private void playToThePoint(JSONObject course) throws Exception {
		controller = CourseRun.launch(course.toString());
		screen = controller.get();
		// Waits up to 10 s of looper and real time for the player to start.
		assertTrue(CourseRun.run(10000, () -> CourseRun.playing(screen)));
	}

	/** Calls the page's "app" interface the way the WebView does, off the main thread, then lets the main thread run. */
	private void fromPage(java.util.function.Consumer<ExamWebController.ExamJsBridge> call) throws Exception {
		// Running the call on its own thread and then idling matches the real bridge: view work
		// the call posts happens only once the main looper runs.
		ExamWebController.ExamJsBridge app = (ExamWebController.ExamJsBridge) shadowOf(webView()).getJavascriptInterface("app");
		Thread page = new Thread(() -> call.accept(app));
		page.start();
		page.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCoursePointOpensTheExamPausedAndStartExamHidesItAndPlaysOn() throws Exception {
		playToThePoint(CourseRun.course("n-01", 9));
		assertTrue(CourseRun.run(8000, this::examShown));
		assertFalse(CourseRun.playing(screen));
		// At the point the exam opens with play paused and the point URL loaded.
		assertEquals(EXAM_URL, shadowOf(webView()).getLastLoadedUrl());

		ExamWebController.ExamJsBridge app = (ExamWebController.ExamJsBridge) shadowOf(webView()).getJavascriptInterface("app");
		Thread page = new Thread(() -> app.startExam("1"));
		page.start();
		page.join();
		// the page's thread touches no view: the player resumes on the main thread
		assertFalse(CourseRun.playing(screen));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(examShown());
		assertTrue(CourseRun.playing(screen));
	}

	@Test
	public void offlineTheExamShowsTheErrorViewAndRetryReloads() throws Exception {
		playToThePoint(CourseRun.course("n-01", 9));
		// Waits until the shown time reaches 00:00:10, the point, before dropping the network, so
		// the exam opens while offline.
		assertTrue(CourseRun.run(6000, () -> ((android.widget.TextView) screen.findViewById(R.id.progressTextView)).getText().toString().startsWith("00:00:10")));
		CourseRun.setNetwork(screen, false);
		assertTrue(CourseRun.run(2000, this::examShown));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.GONE, webView().getVisibility());

		CourseRun.setNetwork(screen, true);
		// With the network back, retry must hide the error layout, show the web view and load the
		// exam URL again.
		screen.findViewById(R.id.web_error_retry).performClick();
		assertEquals(View.VISIBLE, webView().getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(EXAM_URL, shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void takePhotoForExamOpensTheCameraScreenWithTheUploadPathFromItsJson() throws Exception {
		playToThePoint(CourseRun.course("n-01", 9));
		assertTrue(CourseRun.run(8000, this::examShown));
		String json = "{\"userID\":\"u1001\",\"examID\":\"e-7\",\"paperViewID\":\"pv-3\",\"sysCode\":\"s-1\","
				+ "\"uploadPicPathForExam\":\"http://manage.mobile.example/analysisApi/study/uploadPic.shtm\"}";
		// The upload path gains an eid query of userID, examID, paperViewID and sysCode joined by
		// commas, and the whole json is passed on unchanged.
		fromPage(app -> app.takePhotoForExam(json));
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayCameraActivity2.class.getName(), camera.getComponent().getClassName());
		assertEquals("Exam", camera.getStringExtra("from"));
		assertEquals("http://manage.mobile.example/analysisApi/study/uploadPic.shtm?eid=u1001,e-7,pv-3,s-1", camera.getStringExtra("uploadPicPath"));
		assertEquals(json, camera.getStringExtra("json"));
	}

	@Test
	public void paddedPicTimesStillTickAndLeavingBeforeTheCameraOpensIsSafe() throws Exception {
		JSONObject course = CourseRun.course("n-01", 5).put("isNeedPhoto", 1);
		// A picTime with a leading comma and spaces around its values; the 6 must still be read as
		// a photo time.
		course.getJSONArray("courseware").getJSONObject(0).put("picTime", ",6 , 8");
		playToThePoint(course);
		assertTrue(CourseRun.run(6000, () -> ((android.widget.TextView) screen.findViewById(R.id.progressTextView)).getText().toString().startsWith("00:00:06")));
		// Destroying the screen at second 6, before the camera would open, must start no activity
		// even after 12 s more of looper time.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aPicTimeTickOpensTheCameraScreenWhereAPhotoIsTakenCompressedUploadedAndStudyGoesOn() throws Exception {
		JSONObject course = CourseRun.course("n-01", 5).put("isNeedPhoto", 1);
		course.getJSONArray("courseware").getJSONObject(0).put("picTime", "6");
		playToThePoint(course);
		assertTrue(CourseRun.run(6000, () -> ((android.widget.TextView) screen.findViewById(R.id.progressTextView)).getText().toString().startsWith("00:00:06")));
		// Within 10 s of looper time after the tick at second 6, play is paused and the camera
		// screen is started with the course's upload path.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(CourseRun.playing(screen));
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayCameraActivity2.class.getName(), opened.getComponent().getClassName());
		assertEquals(course.getString("uploadPicPath"), opened.getStringExtra("uploadPicPath"));
		// The player screen is paused and stopped while the camera screen is in front, as the
		// system would do.
		controller.pause().stop();

		ActivityController<PlayCameraActivity2> cameraScreen = Robolectric.buildActivity(PlayCameraActivity2.class, opened).setup();
		PlayCameraActivity2 camera = cameraScreen.get();
		camera.findViewById(R.id.playCameraButton).performClick();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// the camera app writes a 2000 x 1500 picture where it was told to
		Bitmap picture = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
		// Seeded noise on every fourth pixel gives the JPEG real content while keeping runs
		// repeatable.
		Random noise = new Random(1);
		for (int y = 0; y < 1500; y += 4) {
			for (int x = 0; x < 2000; x += 4) {
				picture.setPixel(x, y, noise.nextInt());
			}
		}
		// (closed through its descriptor: Robolectric cannot close a ParcelFileDescriptor on Java 17)
		try (OutputStream out = new FileOutputStream(camera.getContentResolver()
				.openFileDescriptor((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w").getFileDescriptor())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// Returning RESULT_OK for the capture must show the result layout.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_Relative_result).getVisibility());

		camera.findViewById(R.id.upPicture).performClick();
		View goOn = camera.findViewById(R.id.camera_continue_sudy);
		// The upload runs in the background; the continue button becomes visible once it has
		// finished.
		assertTrue(CourseRun.run(10000, () -> goOn.getVisibility() == View.VISIBLE));
		// The endpoint stores each upload under the upload path's query string.
		byte[] uploaded = PhotoEndpoint.photo(Uri.parse(course.getString("uploadPicPath")).getQuery());
		assertNotNull(uploaded);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, size);
		// The 2000 × 1500 picture arrives as 1000 × 750, halved on each side with its aspect ratio
		// kept.
		assertEquals(1000, size.outWidth);
		assertEquals(750, size.outHeight);

		goOn.performClick();
		assertTrue(camera.isFinishing());
		// Once the camera screen finishes, bringing the player screen back to the foreground must
		// resume play.
		controller.restart().start().resume();
		assertTrue(CourseRun.playing(screen));
	}
}
