/*
 * Tests a subclass of BaseSplashActivity against a stub server that each test configures before
 * starting it: an update check, an ad page and a phone-info upload. Each test builds a Splash
 * through setup() and then moves the main looper's clock so the splash delay runs. It then reads
 * the count of launchCompleteDoNext calls, the latest dialog and what the stub server recorded.
 * Preferences, DeviceCacheManager, ConfigManager and the stub server outlive any one activity. For
 * that reason reset puts them back before every test, and upload checks compare against a count
 * taken before the start.
 */
package com.obdera.baseui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdera.baseui.activity.views.AdvertiseLayout;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.framework.config.PreferenceHelper;
import com.obdera.startup.cache.DeviceCacheManager;
import com.obdera.startup.config.ConfigManager;
import com.obdera.startup.device.DeviceIdManager;
import com.obdera.startup.update.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubserver.AdvertisePage;
import stubserver.PhoneInfoUpload;
import stubserver.StubServer;
import stubserver.UpdateCheck;

@RunWith(RobolectricTestRunner.class)
@Config(application = TemplatesTest.App.class)
public class SplashTest {

	/** The app's splash screen, as the library's caller writes it. */
	public static class Splash extends BaseSplashActivity {
		/**
		 * Incremented by launchCompleteDoNext; the tests expect 1 once the splash moves on and 0
		 * while a dialog holds it or after it is destroyed first.
		 */
		int launched;
		/**
		 * Any framework layout will do here; the splash tests only look at dialogs, launches and
		 * the content root.
		 */
		protected void setContentView() { setContentView(android.R.layout.simple_list_item_1); }
		protected void findViews() {}
		protected void setListeners() {}
		protected void updateUI() {}
		/**
		 * No title bar, error view or loading view is supplied, so none of them takes part in
		 * these tests.
		 */
		public BaseTitleBar createTitleBar() { return null; }
		public BaseErrorView createErrorView() { return null; }
		public BaseLoadingView createLoadingView() { return null; }
		protected void launchCompleteDoNext() { launched++; }
	}

	/**
	 * The release address the stub update check publishes; the update button's VIEW intent must
	 * carry exactly this string.
	 */
	private static final String APK = "http://manage.mobile.example/app/course-2.0.apk";

	@Before
	public void reset() {
		StubServer.start();
		// Withdraws any published update and places ad slot "1" with a null page and 0 seconds, so
		// a test sees no dialog and no ad unless it publishes one itself.
		UpdateCheck.withdraw();
		AdvertisePage.place("1", null, 0);
		// DELAY_TIME is static and so lives across tests; the pass(3) calls below rely on this
		// 3000 ms delay firing within three seconds.
		BaseSplashActivity.DELAY_TIME = 3000;
		// Clears the ignore flag that a close click in an earlier test leaves set, which would
		// otherwise hide the dialog.
		DeviceCacheManager.getInstance().setUpdateIgnore(false);
	}

	/**
	 * Polls up to 1000 times, each time running ready main-looper tasks and then sleeping 10 ms,
	 * which gives background work about ten seconds. It ends with assertTrue, so a condition still
	 * false fails the test. A supplier may move the clock itself, as the third start below does
	 * with pass(1).
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void pass(int seconds) {
		// Runs ready tasks first so that work they post is queued. Then moves the looper clock
		// forward to fire delayed messages that fall due, e.g. pass(3) fires the 3000 ms splash
		// delay.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static Splash start() {
		// setup() runs create, start, post-create, resume and visible, so the splash's start-up
		// work has begun when this returns.
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	/** Starts a splash and waits for its update dialog, a new one each time. */
	private static UpdateDialog dialogOf(Splash splash, Dialog previous) throws InterruptedException {
		// The earlier dialog stays the latest until a new one opens, so comparing against it stops
		// a dialog from an earlier start from passing; pass null on the first start.
		await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null);
		// Fails with ClassCastException if a dialog of another kind is the latest.
		UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void onlineWithoutNewerVersionRecordsTheRunGoesOnAndUploadsThePhoneInfoOnce() throws Exception {
		// The upload list is shared across tests, so only the growth past this count is checked.
		int before = PhoneInfoUpload.uploads().size();
		Splash splash = start();
		// The upload finishes off the main thread, hence polling rather than one idle.
		await(() -> PhoneInfoUpload.uploads().size() > before);
		pass(3);
		assertEquals(1, splash.launched);
		assertNull(ShadowDialog.getLatestDialog());
		// Waits and drains the looper again so that a second upload, if one were sent, would show
		// in the count.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, PhoneInfoUpload.uploads().size());
		JsonObject upload = PhoneInfoUpload.uploads().get(before);
		assertEquals("YOUR_APP_KEY", upload.get("appkey").getAsString());
		assertEquals("1", upload.getAsJsonObject("phone").get("platform").getAsString());
		assertEquals("1.0", upload.getAsJsonArray("apprun").get(0).getAsJsonObject().get("appversion").getAsString());
		// The run record must be a non-empty prefix, a '#' and exactly 14 digits.
		String run = PreferenceHelper.getInstance().getString("run_record", "");
		assertTrue(run, run.matches(".+#\\d{14}"));
	}

	@Test
	public void newerVersionShowsTheDialogWhoseButtonOpensTheDownloadAndWhoseCloseIgnoresForItsDays() throws Exception {
		// Publishes version code 2, named "2.0", with an HTML message, the release address, not
		// forced, and 3 ignore days.
		UpdateCheck.publish(2, "2.0", "<b>新</b>课程功能", APK, false, 3);
		Splash first = start();
		UpdateDialog dialog = dialogOf(first, null);
		assertEquals("V2.0", dialog.getView().versionText.getText().toString());
		// The message is shown with its tags stripped: "<b>新</b>课程功能" reads "新课程功能".
		assertEquals("新课程功能", dialog.getView().messageText.getText().toString());
		// Five seconds pass the 3 s delay without a launch: the open dialog holds the splash.
		pass(5);
		assertEquals(0, first.launched);
		dialog.getView().updateButton.performClick();
		Intent download = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(APK, download.getDataString());
		// After the download intent starts, the splash goes on once the next 3 s have passed.
		pass(3);
		assertEquals(1, first.launched);

		Splash second = start();
		// The first start did not ignore version 2, so a new splash shows a new dialog.
		UpdateDialog again = dialogOf(second, dialog);
		// Closing hides the dialog, lets the splash go on and records version code 2 as ignored.
		again.getView().closeButton.performClick();
		assertFalse(again.isShowing());
		pass(3);
		assertEquals(1, second.launched);
		assertEquals(2, ConfigManager.getInstance().getIgnoreVersion());

		// Ignored today for 3 days: the next starts go on without the dialog until the days are over.
		Splash third = start();
		// Each poll moves the clock one second, so await both drives the delay and checks for the
		// launch.
		await(() -> {
			pass(1);
			return third.launched == 1;
		});
		// The latest dialog is still the closed one, so this start opened none.
		assertTrue(ShadowDialog.getLatestDialog() == again);
		// The ignore date is stored as yyyyMMdd; four days back exceeds the 3 ignore days, so the
		// next start must ask again.
		String fourDaysAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 4 * 86400000L));
		DeviceCacheManager.getInstance().setUpdateIgnoreTime(fourDaysAgo);
		dialogOf(start(), again);
	}

	@Test
	public void forcedUpdateShowsNoCloseAndStopsThere() throws Exception {
		// A forced release: the flag is true and there are 0 ignore days.
		UpdateCheck.publish(3, "3.0", "必须升级", APK, true, 0);
		Splash splash = start();
		UpdateDialog dialog = dialogOf(splash, null);
		assertEquals(View.GONE, dialog.getView().closeButton.getVisibility());
		// Ten seconds, far past the delay, and the forced dialog still holds the splash.
		pass(10);
		assertEquals(0, splash.launched);
		assertTrue(dialog.isShowing());

		// a forced release that is not newer than this one asks nothing and goes on
		UpdateCheck.publish(1, "0.9", "旧版本", APK, true, 0);
		Splash current = start();
		await(() -> {
			pass(1);
			return current.launched == 1;
		});
	}

	@Test
	public void withoutAnAppKeyInTheManifestTheSplashGoesOnWithoutAsking() throws Exception {
		UpdateCheck.publish(2, "2.0", "新版本", APK, false, 3);
		Context app = RuntimeEnvironment.getApplication();
		// Removes the package's manifest meta-data; even with an update published, the splash then
		// goes on after the delay with no dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		Splash splash = start();
		pass(3);
		assertEquals(1, splash.launched);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void offlineGoesStraightOn() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline, so the published update is never shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		UpdateCheck.publish(2, "2.0", "新版本", APK, false, 3);
		Splash splash = start();
		pass(3);
		assertEquals(1, splash.launched);
		assertNull(ShadowDialog.getLatestDialog());

		// started again before the delay is over, it still goes on once
		ActivityController<Splash> again = Robolectric.buildActivity(Splash.class).setup();
		// A full stop-and-restart cycle before the delay ends must not queue a second launch: the
		// count stays at 1.
		again.pause().stop().restart().start().resume();
		pass(3);
		assertEquals(1, again.get().launched);
		// closed or turned before the delay is over, it does not go on
		ActivityController<Splash> closed = Robolectric.buildActivity(Splash.class).setup();
		// Destroying before the delay ends cancels the pending launch.
		closed.pause().stop().destroy();
		pass(3);
		assertEquals(0, closed.get().launched);
	}

	@Test
	public void adShowsForItsStayTimeThenClosesAndTheSplashGoesOn() throws Exception {
		String page = "http://manage.mobile.edu-platform.example/ad/spring.html";
		// Ad slot "1" now has a page and a stay of 2 seconds.
		AdvertisePage.place("1", page, 2);
		int before = PhoneInfoUpload.uploads().size();
		Splash splash = start();
		await(() -> PhoneInfoUpload.uploads().size() > before);
		// initAd is called once the upload is seen; the ad layout then appears, asynchronously, as
		// the last child of the content root.
		splash.initAd();
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		await(() -> content.getChildAt(content.getChildCount() - 1) instanceof AdvertiseLayout);
		AdvertiseLayout ad = (AdvertiseLayout) content.getChildAt(content.getChildCount() - 1);
		// The ad's first child is a WebView that must have loaded the placed page.
		assertEquals(page, shadowOf((WebView) ad.getChildAt(0)).getLastLoadedUrl());
		pass(1);
		// One second into a two-second stay the splash still waits.
		assertEquals(0, splash.launched);
		pass(1);
		assertEquals(1, splash.launched);
		// When the stay ends the splash goes on and the ad layout is detached.
		assertNull(ad.getParent());
	}

	@Test
	public void deviceIdStaysTheSameAndSurvivesClearedPreferencesThroughItsFile() {
		Context app = RuntimeEnvironment.getApplication();
		// The file in external storage where the id is kept.
		File file = new File(Environment.getExternalStorageDirectory(), "device");
		file.delete();
		// Clears the cached id in preferences so the id is worked out afresh.
		DeviceCacheManager.getInstance().prefs.edit().clear().commit();
		// The device's android_id setting is the id's source.
		Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
		// without the storage permission the id is not kept in the file
		assertEquals("a1b2c3d4e5f6", DeviceIdManager.getDeviceId(app));
		// Without the storage permissions, only the file-based copy is missing.
		assertFalse(file.exists());
		DeviceCacheManager.getInstance().prefs.edit().clear().commit();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String id = DeviceIdManager.getDeviceId(app);
		assertEquals("a1b2c3d4e5f6", id);
		Settings.System.putString(app.getContentResolver(), "android_id", "0f0f0f0f0f0f");
		// Changing android_id now leaves the id as it was: the stored copy wins.
		assertEquals(id, DeviceIdManager.getDeviceId(app));
		DeviceCacheManager.getInstance().prefs.edit().clear().commit();
		// With preferences cleared again, the id comes back from the file and is stored as the mid
		// as well.
		assertEquals(id, DeviceIdManager.getDeviceId(app));
		assertEquals(id, DeviceCacheManager.getInstance().getMid());
	}
}
