/*
 * Tests how the player screen reacts to phone call state and to the accelerometer. Call states are
 * set on the shadow telephony manager and take effect once the main looper idles. Tilts are sent
 * as accelerometer events to the registered listeners, spaced beyond the listener's minimum
 * interval. The tilt test first clears the shared ShakeListener singleton. It ends by opening a
 * second screen and destroying both.
 */
package com.obdera.jianshe.gujiashi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obdera.baseplayer.listener.ShakeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallAndShakeTest {

	/**
	 * Launches from second 0 and waits up to 10 s for play to start.
	 */
	private PlayControllerActivity play() throws Exception {
		PlayControllerActivity screen = CourseRun.launch(CourseRun.course("n-01", 0).toString()).get();
		assertTrue("plays", CourseRun.run(10000, () -> CourseRun.playing(screen)));
		return screen;
	}

	@Test
	public void aPhoneCallPausesTheCourseAndHangingUpResumesIt() throws Exception {
		PlayControllerActivity screen = play();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));

		// Ringing and then off-hook must both keep the course paused; only the idle state resumes
		// it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CourseRun.playing(screen));
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CourseRun.playing(screen));

		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CourseRun.playing(screen));
	}

	private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, float x) throws InterruptedException {
		Thread.sleep(80); // events closer than 70 ms are dropped
		// z is 9.8 minus |x|, so a stronger x tilt lowers z; the sign of x picks the side.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0f, 9.8f - Math.abs(x) }).build());
	}

	@Test
	public void tiltingTurnsTheScreenToReverseLandscapeAndBack() throws Exception {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		ShakeListener.instance = null; // the singleton of an earlier test's screen
		ActivityController<PlayControllerActivity> first = CourseRun.launch(CourseRun.course("n-01", 0).toString());
		PlayControllerActivity screen = first.get();

		// x = -9 turns the screen to reverse landscape; 0 and then 5 must leave it there, and only
		// 9 turns it to landscape.
		tilt(sensors, accelerometer, -9f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, screen.getRequestedOrientation());
		tilt(sensors, accelerometer, 0f);
		tilt(sensors, accelerometer, 5f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, screen.getRequestedOrientation());
		tilt(sensors, accelerometer, 9f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		// a tilt held over several events turns the screen once
		screen.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// After the orientation is forced to portrait, another tilt on the same side (9.5 after 9)
		// must not change it.
		tilt(sensors, accelerometer, 9.5f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

		// two player screens share the listener; closing both stops it twice
		ActivityController<PlayControllerActivity> second = CourseRun.launch(CourseRun.course("n-01", 0).toString());
		// The screens are destroyed in reverse order of creation; with no assertion here, the test
		// passes only if both destroys complete without throwing.
		second.pause().stop().destroy();
		first.pause().stop().destroy();
	}
}
