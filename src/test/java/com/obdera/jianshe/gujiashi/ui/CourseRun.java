package com.obdera.jianshe.gujiashi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdera.classroom.player.ClassroomVideoPlayer;
import com.obdera.jianshe.gujiashi.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MediaEndpoint;
import stubserver.StubServer;

/** Starts the player screen the way the device does, against the stub server's media. */
public final class CourseRun {

	public static String sampleJson() throws Exception {
		// The path is relative to the working directory the tests run in.
		return new String(Files.readAllBytes(Paths.get("stubs/sample_course.json")), "UTF-8");
	}

	/** The sample course opened at videoId from lastStudyTime seconds. */
	static JSONObject course(String videoId, int lastStudyTime) throws Exception {
		return new JSONObject(sampleJson()).put("videoID", videoId).put("lastStudyTime", lastStudyTime);
	}

	static ClassroomVideoPlayer player(PlayControllerActivity screen) {
		// Reads the screen's private player field. It is null until the screen creates a player.
		return ReflectionHelpers.getField(screen, "player");
	}

	static boolean playing(PlayControllerActivity screen) {
		ClassroomVideoPlayer player = player(screen);
		return player != null && player.isPlaying();
	}

	/** Takes the device's network down or brings it back, and says so as the system does. */
	static void setNetwork(PlayControllerActivity screen, boolean up) {
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means offline. The broadcast lets registered receivers notice the
		// change.
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The shadowed MediaPlayer learns each source's length from the media host: the decoding
	 * proxy's loopback address relays to the stub on port 80.
	 */
	static void mediaFromServer() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				URL url = new URL((String) ReflectionHelpers.getField(source, "dataSource"));
				// Same host and path over plain http on the default port, asking only for headers.
				HttpURLConnection head = (HttpURLConnection) new URL("http", url.getHost(), url.getFile()).openConnection();
				head.setRequestMethod("HEAD");
				// Without a 200, the provider returns null and the source gets no media info.
				if (head.getResponseCode() != 200) {
					return null;
				}
				// Duration in ms leaves out the first 44 bytes of the length. For example, 44 + 10
				// × BYTES_PER_SECOND bytes give 10000 ms. The 200 is the preparation delay.
				return new ShadowMediaPlayer.MediaInfo((int) ((head.getContentLengthLong() - 44) * 1000 / MediaEndpoint.BYTES_PER_SECOND), 200);
			} catch (Exception e) {
				return null;
			}
		});
	}

	/** Launches PlayControllerActivity with the json and gives it its surface. */
	public static ActivityController<PlayControllerActivity> launch(String json) {
		StubServer.start();
		mediaFromServer();
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayControllerActivity.class).putExtra("json", json);
		ActivityController<PlayControllerActivity> controller = Robolectric.buildActivity(PlayControllerActivity.class, intent).setup();
		SurfaceView surface = controller.get().findViewById(R.id.surfaceView);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
		// Copied to an array, so callbacks that register or unregister during surfaceCreated don't
		// disturb the loop.
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
			callback.surfaceCreated(holder);
		}
		return controller;
	}

	/**
	 * Lets the app run: the main looper's clock and the player's real-time ticker advance together,
	 * in 50 ms steps, for at most ms or until done.
	 */
	public static boolean run(long ms, BooleanSupplier done) throws InterruptedException {
		// Each 50 ms of looper time is matched by 50 ms of real sleep, so the real-time ticker
		// keeps pace. done is checked after every step.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		// Once the time is up, one last idle and a final check.
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}
}
