/*
 * Drives PlayControllerActivity under Robolectric, using CourseRun to build course JSON, launch
 * the screen, poll conditions against a timeout and switch the network. Each UI test first calls
 * play(), which stores the launched activity in the screen field; the view helpers (text, seekBar,
 * click, swipe) all read that field, so they only work after play(). The tests cover resuming,
 * pausing, stepping through and finishing items, seeking and swipe gestures, the settings view,
 * the exit popup, headset and network events, and rejected JSON. One test checks PlaylistNavigator
 * on its own, with no activity.
 */
package com.obdera.jianshe.gujiashi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.classroom.player.ClassroomVideoPlayer;
import com.obdera.classroom.player.PlaySettings;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.common.PlaylistNavigator;
import com.obdera.jianshe.gujiashi.common.WareResource;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayControllerActivityTest {

	/**
	 * Null until play() runs; each later play() replaces it, so the helpers then act on the newest
	 * activity.
	 */
	private PlayControllerActivity screen;

	/**
	 * Turns CourseRun's course object into the JSON string that play() and the launch intent take.
	 */
	static String course(String videoId, int lastStudyTime) throws Exception {
		return CourseRun.course(videoId, lastStudyTime).toString();
	}

	/**
	 * Fails with "plays" unless playback starts within 10000 ms, so every test begins from a
	 * playing screen.
	 */
	private PlayControllerActivity play(String json) throws Exception {
		screen = CourseRun.launch(json).get();
		assertTrue("plays", CourseRun.run(10000, this::playing));
		return screen;
	}

	private ClassroomVideoPlayer player() {
		return CourseRun.player(screen);
	}

	private boolean playing() {
		return CourseRun.playing(screen);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private SeekBar seekBar() {
		return screen.findViewById(R.id.trackSeekbar);
	}

	/**
	 * Idling the main looper runs whatever the click posted, so the assertions that follow see its
	 * effects.
	 */
	private void click(int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setNetwork(boolean up) {
		CourseRun.setNetwork(screen, up);
	}

	/**
	 * All three events share down time t, with MOVE and UP 50 ms and 100 ms later; MOVE and UP
	 * both use the end point, so the gesture covers the full distance in one move.
	 */
	private void swipe(float x0, float y0, float x1, float y1) {
		View surface = screen.findViewById(R.id.surfaceView);
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theNamedItemPlaysFromItsLastStudyTimeWithTimeAndSeekBarMoving() throws Exception {
		// The last study time of 5 is given in seconds and the seek bar works in milliseconds, so
		// resuming is expected to put the progress at 5000 or more.
		play(course("n-02", 5));
		assertEquals("第二讲 工程量计算", text(R.id.titleTextView));
		assertEquals("从上次观看的位置继续播放", ShadowToast.getTextOfLatestToast());
		// The bar starts at zero and first moves on a tick, so wait for that before reading it.
		assertTrue(CourseRun.run(6000, () -> seekBar().getProgress() > 0));
		int first = seekBar().getProgress();
		assertTrue(first >= 5000);
		// A maximum of 90000 ms matches the 00:01:30 duration shown in the time text; the pattern
		// allows 5 to 9 seconds for time played before the check.
		assertEquals(90000, seekBar().getMax());
		assertTrue(text(R.id.progressTextView), text(R.id.progressTextView).matches("00:00:0[5-9]/00:01:30"));
		// A second, larger reading shows that the progress keeps advancing rather than being set
		// once.
		assertTrue(CourseRun.run(6000, () -> seekBar().getProgress() > first));
		// The shadow drawable records the resource it was built from, which tells which icon the
		// button shows.
		assertEquals(R.drawable.pause_button, shadowOf(screen.findViewById(R.id.playButton).getBackground()).getCreatedFromResId());

		// a videoID that names no item plays the first
		play(course("n-99", 0));
		assertEquals("第一讲 工程造价概述", text(R.id.titleTextView));
	}

	@Test
	public void playButtonPausesAndResumes() throws Exception {
		play(course("n-01", 0));
		click(R.id.playButton);
		assertFalse(playing());
		assertEquals(R.drawable.play_button, shadowOf(screen.findViewById(R.id.playButton).getBackground()).getCreatedFromResId());
		// A position that stays the same over 500 ms of run time shows the player itself is
		// paused, not just that the icon changed.
		int position = player().getPosition();
		// A predicate that never holds makes run() use its whole timeout, so this only lets time
		// pass.
		CourseRun.run(500, () -> false);
		assertEquals(position, player().getPosition());
		click(R.id.playButton);
		assertTrue(playing());
		assertEquals(R.drawable.pause_button, shadowOf(screen.findViewById(R.id.playButton).getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextAndPreviousStepThroughTheListAndToastAtItsEnds() throws Exception {
		play(course("n-01", 0));
		// On the first item, previous is expected to toast and leave the title unchanged.
		click(R.id.previousButton);
		assertEquals("已经是第一个视频", ShadowToast.getTextOfLatestToast());
		assertEquals("第一讲 工程造价概述", text(R.id.titleTextView));

		click(R.id.nextButton);
		assertEquals("第二讲 工程量计算", text(R.id.titleTextView));
		assertTrue(CourseRun.run(10000, this::playing));
		// lastUrl holds the player's most recent load, which shows that the next item's file was
		// requested.
		assertTrue(player().lastUrl.contains("/video/cost/02.mp4"));

		// On the last item, next is expected to toast and keep the current item playing.
		click(R.id.nextButton);
		assertEquals("已经是最后一个视频", ShadowToast.getTextOfLatestToast());
		assertTrue(playing());

		click(R.id.previousButton);
		assertEquals("第一讲 工程造价概述", text(R.id.titleTextView));
		assertTrue(CourseRun.run(10000, this::playing));
		assertTrue(player().lastUrl.contains("/video/cost/01.mp4"));
	}

	@Test
	public void theListStepsOverSeparatorsAndStopsAtItsEnds() {
		WareResource first = new WareResource();
		WareResource last = new WareResource();
		// The list holds a separator string, two items and another separator; starting at index 1
		// means starting on the first real item.
		ArrayList<Object> items = new ArrayList<Object>(Arrays.asList("第一章", first, last, "附录"));
		PlaylistNavigator list = new PlaylistNavigator(1, items);
		// Only a separator lies before index 1, so the navigator is expected to report first,
		// refuse to move back and keep the same current item.
		assertTrue(list.isFirst());
		assertFalse(list.moveToPrevious());
		assertSame(first, list.getCurrent());
		assertTrue(list.moveToNext());
		assertTrue(list.isLast());
		assertFalse(list.moveToNext());
		assertSame(last, list.getCurrent());

		// With no separators, index 1 is already the last item, so moveToNext is expected to fail.
		PlaylistNavigator plain = new PlaylistNavigator(1, new ArrayList<Object>(Arrays.asList(first, last)));
		assertFalse(plain.moveToNext());
		assertSame(last, plain.getCurrent());
		// For null items, updateItems is expected to return 0.
		assertEquals(0, plain.updateItems(null));
		// on a separator there is no item to name
		new PlaylistNavigator(0, items).applyMode(1);
	}

	@Test
	public void completionMovesToTheNextItem() throws Exception {
		// n-01 runs 120000 ms, so starting at 118 s leaves about 2 s before completion, well
		// within the 8000 ms the test waits for the next item.
		play(course("n-01", 118));
		assertTrue(CourseRun.run(8000, () -> "第二讲 工程量计算".equals(text(R.id.titleTextView)) && playing()));
		assertTrue(player().lastUrl.contains("/video/cost/02.mp4"));
	}

	@Test
	public void seekBarAndHorizontalSwipeSeek() throws Exception {
		play(course("n-01", 0));
		SeekBar bar = seekBar();
		// The maximum is only right once the duration of n-01 (120000 ms) is known, so wait for it
		// before seeking.
		assertTrue(CourseRun.run(6000, () -> bar.getMax() == 120000));
		bar.setProgress(60000);
		// setProgress alone does not seek; calling the listener's onStopTrackingTouch follows the
		// path a finger release takes.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertTrue(CourseRun.run(4000, () -> player().getPosition() >= 60000 && playing()));

		// a swipe over half the width moves by a tenth of the duration (12 s)
		int width = screen.getWindowManager().getDefaultDisplay().getWidth();
		int before = player().getPosition();
		// From 0.2 to 0.7 of the width is half the width, which should seek by 120000 / 10 = 12000
		// ms; the 10000 to 14000 window leaves room for playback and tick timing.
		swipe(width * 0.2f, 50, width * 0.7f, 50);
		assertTrue(CourseRun.run(4000, () -> playing() && player().getPosition() >= before + 10000));
		assertTrue(player().getPosition() < before + 14000);
		// A horizontal seek swipe is expected to leave this overlay invisible.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.operation_volume_brightness).getVisibility());
	}

	@Test
	public void volumeAndBrightnessSwipesShowTheirValues() throws Exception {
		play(course("n-01", 0));
		int width = screen.getWindowManager().getDefaultDisplay().getWidth();
		int height = screen.getWindowManager().getDefaultDisplay().getHeight();
		View panel = screen.findViewById(R.id.player_operation_volume_brightness);
		View surface = screen.findViewById(R.id.surfaceView);
		long t = SystemClock.uptimeMillis();
		// This is a vertical move on the right side (x at 0.8 of the width) from 0.8 to 0.3 of the
		// height; the panel is checked between MOVE and UP because UP hides it.
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.8f, height * 0.8f, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.8f, height * 0.3f, 0));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("声音", text(R.id.player_txt_info));
		// The value is expected in the form current/maximum.
		assertTrue(text(R.id.player_txt_value), text(R.id.player_txt_value).matches("\\d+/\\d+"));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, width * 0.8f, height * 0.3f, 0));
		assertEquals(View.GONE, panel.getVisibility());

		// A vertical swipe on the left side (x at 0.2 of the width) is expected to adjust
		// brightness, shown out of 15.
		swipe(width * 0.2f, height * 0.8f, width * 0.2f, height * 0.7f);
		assertEquals("亮度", text(R.id.player_txt_info));
		assertTrue(text(R.id.player_txt_value), text(R.id.player_txt_value).matches("\\d+/15"));
	}

	@Test
	public void settingsViewOpensAndClosesAndItsChoiceLoadsThroughTheServerIp() throws Exception {
		play(course("n-01", 0));
		View settings = screen.findViewById(R.id.setting_layout);
		// The checkbox changes the PlaySettings singleton, so the finally block resets it to keep
		// the choice out of later tests.
		try {
			click(R.id.btn_setting);
			assertEquals(View.VISIBLE, settings.getVisibility());
			// Opening the settings view is expected to pause playback, and closing it to resume
			// playback.
			assertFalse(playing());
			((CheckBox) settings.findViewById(R.id.use_proxy_player)).setChecked(true);
			// A click on the settings layout itself is what closes it.
			click(R.id.setting_layout);
			assertEquals(View.GONE, settings.getVisibility());
			assertTrue(playing());

			// The new setting is checked on the next load, so stepping to the next item makes the
			// player build a new URL.
			click(R.id.nextButton);
			assertTrue(CourseRun.run(10000, this::playing));
			// the stub names this machine as the server and as the backup list
			assertTrue(player().lastUrl, player().lastUrl.endsWith("/video/cost/02.mp4?sid=&time=" + player().lastUrl.replaceAll(".*time=([^&]*).*", "$1") + "&msg=127.0.0.1"));
		} finally {
			PlaySettings.getInstance().setPlayVideoDomain(false);
		}
	}

	@Test
	public void backShowsTheExitPopupWhereCancelResumesAndExitFinishes() throws Exception {
		play(course("n-01", 0));
		// onKeyDown is called directly, and the popup is found through the application shadow's
		// latest popup window.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(playing());
		PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup's buttons act at once; no looper idle is needed before checking.
		popup.getContentView().findViewById(R.id.bt_cancel).performClick();
		assertFalse(popup.isShowing());
		assertTrue(playing());

		// The title bar's back button is expected to open the same exit popup as the back key.
		click(R.id.backButton);
		popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertFalse(playing());
		popup.getContentView().findViewById(R.id.bt_exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void headsetOutPausesAndInResumes() throws Exception {
		play(course("n-01", 0));
		// An extra "state" of 0 is expected to pause playback and 1 to resume it; idling delivers
		// each broadcast to the receiver.
		screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(playing());
		screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(playing());
	}

	@Test
	public void networkDownPausesAndALoadRefusedOfflinePlaysWithTicksOnceItIsBack() throws Exception {
		play(course("n-01", 0));
		// Dropping the network is expected to pause playback.
		setNetwork(false);
		assertFalse(playing());

		// offline the player refuses the load and stops
		player().stop();
		player().play(true, "http://v.playhost.example:8080/video/cost/01.mp4", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

		setNetwork(true);
		// Once the network is back, moving to the next item starts a new load, and a change in the
		// time text shows ticks arriving again.
		click(R.id.nextButton);
		assertTrue(CourseRun.run(10000, this::playing));
		String shown = text(R.id.progressTextView);
		assertTrue(CourseRun.run(6000, () -> !text(R.id.progressTextView).equals(shown)));
	}

	@Test
	public void emptyOrBadJsonToastsAndCloses() throws Exception {
		// Three inputs: an empty string, cut-off JSON, and valid JSON whose courseware array is
		// empty; each must be rejected the same way.
		for (String json : new String[] { "", "{\"courseware\": [", "{\"videoID\": \"n-01\", \"courseware\": []}" }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayControllerActivity.class).putExtra("json", json);
			// Only create() runs, so the screen has to finish during onCreate; destroy() clears
			// each controller before the next input.
			ActivityController<PlayControllerActivity> controller = Robolectric.buildActivity(PlayControllerActivity.class, intent).create();
			assertTrue(controller.get().isFinishing());
			assertEquals("数据异常，请刷新数据重试！", ShadowToast.getTextOfLatestToast());
			controller.destroy();
		}
	}
}
