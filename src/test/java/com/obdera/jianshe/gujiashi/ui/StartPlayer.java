package com.obdera.jianshe.gujiashi.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.jianshe.gujiashi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: plays the sample course (stubs/sample_course.json) from the stub
 * server for a few seconds and prints what the screen shows. Not a test (mvn test skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlayer {

	@Test
	public void play() throws Exception {
		// Asserts nothing. It plays the sample course and prints one status line per second for 8
		// s.
		PlayControllerActivity screen = CourseRun.launch(CourseRun.sampleJson()).get();
		for (int second = 1; second <= 8; second++) {
			// Passing a condition that is never true just advances about one second.
			CourseRun.run(1000, () -> false);
			System.err.println(second + "s  " + describe(screen));
		}
	}

	/**
	 * Reports the title, time text, seek progress/max, whether the exam panel is open, and the
	 * latest toast, all on one line.
	 */
	private static String describe(PlayControllerActivity screen) {
		SeekBar seek = screen.findViewById(R.id.trackSeekbar);
		return "title=" + text(screen, R.id.titleTextView) + "  time=" + text(screen, R.id.progressTextView)
				+ "  seek=" + seek.getProgress() + "/" + seek.getMax()
				+ "  exam=" + (screen.findViewById(R.id.examWebRelativeLayout).getVisibility() == View.VISIBLE ? "open" : "closed")
				+ "  toast=" + ShadowToast.getTextOfLatestToast();
	}

	private static String text(PlayControllerActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
