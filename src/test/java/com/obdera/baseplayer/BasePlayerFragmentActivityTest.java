/*
 * Robolectric tests for BasePlayerFragmentActivity's gesture, volume and phone-state handling.
 * They drive a minimal CoursePlayer subclass that inflates the course player layout and records
 * what the base calls back. Gestures are raw MotionEvents dispatched to the surface view. Delayed
 * UI work runs by advancing the main looper's clock.
 */
package com.obdera.baseplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.framework.config.PreferenceHelper;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.common.PlayerController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerFragmentActivityTest {

	/** A small player screen on the fragment base: the course layout, a player, and what the base hands on. */
	public static class CoursePlayer extends BasePlayerFragmentActivity {
		/**
		 * toggles counts togglePlayState calls. plug appends each plug callback in order, e.g.
		 * "out in " after a call rings and ends.
		 */
		int toggles;
		String plug = "";

		@Override protected void setContentView() { setContentView(R.layout.player_layout); }
		/**
		 * Hands the base the views it drives: the surface for gestures, the top and bottom control
		 * bars and the play button.
		 */
		@Override protected void findViews() {
			surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
			topLayout = (ViewGroup) findViewById(R.id.title_layout);
			bottomLayout = (ViewGroup) findViewById(R.id.controlLayout);
			playButton = findViewById(R.id.playButton);
		}
		@Override protected void initViews() { setPlayer(new PlayerController(this, 0)); }
		@Override protected void togglePlayState() { toggles++; }
		@Override protected void plugOutPhone() { plug += "out "; }
		@Override protected void plugInPhone() { plug += "in "; }
		@Override protected void init() { }
		@Override protected void updateUI() { }
		@Override public BaseTitleBar createTitleBar() { return null; }
		@Override public BaseErrorView createErrorView() { return null; }
		@Override public BaseLoadingView createLoadingView() { return null; }
		@Override protected void release() { }
		@Override protected void speedOn(float delraX) { }
		@Override protected void netConnected() { }
		@Override protected void netDisconnected() { }
		@Override protected void VolumeSlide(int abs, int max) { }
		@Override protected void BrightSlide(int abs, int screen) { }
		@Override protected void TouchMoveOff(TouchType type) { }
		@Override protected void ProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
		@Override protected void StartTrackingTouch(SeekBar seekBar) { }
		@Override protected void StopTrackingTouch(SeekBar seekBar) { }
		@Override protected void getBundle() { }
		@Override protected void backButtonClick() { }
		@Override protected void nextButtonClick() { }
		@Override protected void previousButtonClick() { }
		@Override protected void playButtonClick() { }
		@Override protected void speedButtonClick() { }
		@Override protected void onsurfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
		@Override protected void onsurfaceCreated(SurfaceHolder holder) { }
		@Override protected void onsurfaceDestroyed(SurfaceHolder holder) { }
	}

	/**
	 * A down and an up 50 ms and one pixel apart, so the base sees a tap rather than a drag.
	 */
	private static void tap(View surface) {
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 301, 201, 0));
	}

	private static void waitMs(long ms) {
		// Advances the main looper's clock by ms and runs every message due by then, which lets
		// delayed tap and hide handling run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The course layout's setting view opens PreferenceHelper on this test's application; later tests get their own. */
	@After
	public void forgetThisApplicationsPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "instance", null);
	}

	private static void swipeUp(View surface, float x, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// Down, one move to toY, then up, all on a single x. Moving from 60% to 40% of the height
		// is an upward swipe of a fifth of the screen.
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void eachVolumeSwipeStartsFromTheCurrentVolume() {
		CoursePlayer screen = Robolectric.buildActivity(CoursePlayer.class).setup().get();
		View surface = screen.findViewById(R.id.surfaceView);
		AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int height = screen.getWindowManager().getDefaultDisplay().getHeight();
		// Three quarters across puts the swipe on the right half, where vertical movement is
		// expected to change the volume.
		float right = screen.getWindowManager().getDefaultDisplay().getWidth() * 0.75f;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		swipeUp(surface, right, height * 0.6f, height * 0.4f);
		// A swipe of 0.2 of the height adds 0.2 of the maximum, truncated, to the current volume.
		// If the maximum were 15, volume 2 would become 2 + 3 = 5.
		assertEquals(2 + (int) (max * 0.2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// the keys change the volume between two swipes
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		swipeUp(surface, right, height * 0.6f, height * 0.4f);
		// The second swipe must start from the volume set by the keys (1), not from where the
		// first swipe left it.
		assertEquals(1 + (int) (max * 0.2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void showsItsControlsAndTogglesPlayOnADoubleTap() {
		CoursePlayer screen = Robolectric.buildActivity(CoursePlayer.class).setup().get();
		View surface = screen.findViewById(R.id.surfaceView);
		View controls = screen.findViewById(R.id.controlLayout);
		assertNotNull(surface);
		// The controls start out shown.
		assertTrue(controls.isShown());
		assertTrue(screen.ismIsShowingTool());

		// Two quick taps count as a double tap: play toggles once and the controls stay shown.
		tap(surface);
		tap(surface);
		waitMs(600);
		assertEquals(1, screen.toggles);
		assertTrue(controls.isShown());

		// one tap hides the controls, the next shows them again
		tap(surface);
		// A single tap acts only after the double-tap window has passed, so 1200 ms are run before
		// checking that the controls are hidden.
		waitMs(1200);
		assertFalse(screen.ismIsShowingTool());
		assertFalse(controls.isShown());
		tap(surface);
		waitMs(1200);
		assertTrue(controls.isShown());
		// Single taps never toggle playback, so the count stays at 1.
		assertEquals(1, screen.toggles);

		// a call pauses through the same plug callbacks as the headset
		TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing then idle must produce plugOutPhone then plugInPhone. waitMs(10) runs whatever
		// the call-state listener posted to the main looper.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		waitMs(10);
		assertTrue(screen.plug, screen.plug.endsWith("out in "));
	}
}
