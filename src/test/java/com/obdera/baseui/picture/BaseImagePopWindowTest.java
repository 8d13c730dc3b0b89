/*
 * Tests BaseImagePopWindow, a popup image pager. show() builds ImageDatas for local PNGs written
 * to a temporary folder and opens the popup on a fresh activity. Helpers synthesize taps, swipes
 * and two-finger pinches, and draw frames so scroll and transform animations advance. loadedWidth
 * polls until the image loader delivers a page's bitmap. The tests check the start page, the page
 * and dot counts, the zoom limit, panning a zoomed page instead of paging, and a tap that animates
 * out and dismisses.
 */
package com.obdera.baseui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.baseui.R;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.picture.imagewidget.entity.ImageDatas;
import com.obdera.baseui.picture.imagewidget.entity.ImageLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseImagePopWindowTest.App.class)
public class BaseImagePopWindowTest {

	/** The library's caller hands in its own application; BaseApplication sets up the image loader. */
	public static class App extends BaseApplication {
		@Override
		protected void initDomain() {
		}

		@Override
		protected void initDirs() {
		}

		@Override
		protected void initUmeng() {
		}

		@Override
		protected void initJPush() {
		}
	}

	/**
	 * Each test gets its own folder, deleted after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String png(int width) throws Exception {
		// Names the file after its width, e.g. 40.png; the width is what tells the loaded images
		// apart.
		File file = tmp.newFile(width + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// width × 30, ARGB_8888, never drawn on, so fully transparent.
			Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Width of the bitmap the page shows once the image loader has delivered it, else 0. */
	public static int loadedWidth(View page) throws InterruptedException {
		// The placeholder's width separates it from a delivered bitmap.
		int loadingWidth = page.getContext().getDrawable(R.drawable.image_pager_loading).getIntrinsicWidth();
		// Up to 500 polls of 10 ms; 0 is returned if nothing arrives, which then fails the width
		// assertion.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Drawable d = ((ImageView) page).getDrawable();
			if (d instanceof BitmapDrawable && d.getIntrinsicWidth() != loadingWidth) {
				return d.getIntrinsicWidth();
			}
			Thread.sleep(10);
		}
		return 0;
	}

	static void tapCentre(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		// Down and up at the same point 50 ms apart, so it reads as a tap, not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Draws frames as the display would, which lets the pager settle its scroll. */
	static void frames(View view) {
		// The view must be laid out; createBitmap throws on a zero width or height.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms, about one second of animation.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			view.draw(canvas);
		}
	}

	/** One finger across the middle of the view from fromX to toX. */
	static void swipe(View view, int fromX, int toX) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// Steps of 20 px toward toX; the loop stops only when x lands on toX + step, so the
		// distance must be a multiple of 20. E.g. 250 to 50 moves through 230, 210 … 50 and stops
		// at 30.
		int step = toX > fromX ? 20 : -20;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int x = fromX + step; x != toX + step; x += step) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	static void assertDots(View content, int blue) {
		LinearLayout dots = content.findViewById(R.id.image_doteroot);
		Drawable.ConstantState blueState = content.getContext().getDrawable(R.drawable.image_dote_blue).getConstantState();
		Drawable.ConstantState whiteState = content.getContext().getDrawable(R.drawable.image_dote_white).getConstantState();
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Only the dot at index blue uses the blue drawable; every other dot must use the
			// white one.
			assertEquals(i == blue ? blueState : whiteState, dots.getChildAt(i).getBackground().getConstantState());
		}
	}

	private BaseImagePopWindow show(int index, String... paths) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageDatas datas = new ImageDatas();
		// Local paths, opened at page index, growing from a 40 × 30 rectangle at (10, 20).
		datas.isLocal = true;
		datas.index = index;
		datas.imagePaths = Arrays.asList(paths);
		datas.locs = new ImageLocation();
		datas.locs.locX = 10;
		datas.locs.locY = 20;
		datas.locs.width = 40;
		datas.locs.height = 30;
		BaseImagePopWindow popup = new BaseImagePopWindow(activity, datas);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// Runs the layout and posted work so pages exist when this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return popup;
	}

	/** A touch event with a finger at each x, y pair. */
	static MotionEvent touch(long time, int action, float... xy) {
		// One pointer per x, y pair; a trailing odd value is dropped by the integer division.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time 0, no meta or button state, precision 1, device 0, no edge flags, from a
		// touchscreen.
		return MotionEvent.obtain(0, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers spreading from near the centre of the view to its corners. */
	static void pinchOut(View view) {
		long t = SystemClock.uptimeMillis();
		float w = view.getWidth(), h = view.getHeight();
		view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, w / 2 - 60, h / 2 - 80));
		// Second finger down, its pointer index 1 packed into the action.
		view.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				w / 2 - 60, h / 2 - 80, w / 2 + 60, h / 2 + 80));
		// Ten moves spread the fingers apart; at f = 1 the first is at (0, 0) and the second at
		// (w, h).
		for (float f = 0.1f; f <= 1f; f += 0.1f) {
			float dx = (w / 2 - 60) * f, dy = (h / 2 - 80) * f;
			view.dispatchTouchEvent(touch(t += 20, MotionEvent.ACTION_MOVE,
					w / 2 - 60 - dx, h / 2 - 80 - dy, w / 2 + 60 + dx, h / 2 + 80 + dy));
		}
		// Second finger up, then the first; then a second of clock for any settle animation.
		view.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, w, h));
		view.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_UP, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	/**
	 * The image's 3 × 3 matrix values, read at Matrix.MSCALE_X and MTRANS_X.
	 */
	private static float[] matrix(View page) {
		float[] values = new float[9];
		((ImageView) page).getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void pinchesZoomAPageUpToThreeTimesAndADragThenPansItInsteadOfPaging() throws Exception {
		BaseImagePopWindow popup = show(0, png(40), png(50));
		View content = popup.getContentView();
		ViewPager pager = content.findViewById(R.id.image_viewpager);
		View page = pager.getChildAt(0);
		assertEquals(40, loadedWidth(page));
		// The scale that fits the 40 px image to the page, before zooming.
		float fitted = matrix(page)[Matrix.MSCALE_X];
		pinchOut(content);
		pinchOut(content);
		// Two wide pinches end at three times the fitted scale, not beyond it.
		assertEquals(3 * fitted, matrix(page)[Matrix.MSCALE_X], 0.01f);
		float left = matrix(page)[Matrix.MTRANS_X];

		// A 200 px drag to the left on the zoomed page pans the image instead of turning the
		// pager.
		swipe(content, 250, 50);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, pager.getScrollX());
		assertEquals(left - 200, matrix(page)[Matrix.MTRANS_X], 0.01f);
	}

	@Test
	public void showsAPagePerImageFromTheTappedOneAndATapTransformsOutAndDismisses() throws Exception {
		BaseImagePopWindow popup = show(1, png(40), png(50), png(60));
		View content = popup.getContentView();
		ViewPager pager = content.findViewById(R.id.image_viewpager);

		// Opens on the tapped image, index 1, with its dot blue.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, ((LinearLayout) content.findViewById(R.id.image_doteroot)).getChildCount());
		assertDots(content, 1);
		// All three pages are children at once; their child order need not match page order, so
		// the widths are sorted before comparing.
		assertEquals(3, pager.getChildCount());
		int[] widths = new int[3];
		for (int i = 0; i < 3; i++) {
			widths[i] = loadedWidth(pager.getChildAt(i));
		}
		Arrays.sort(widths);
		assertEquals("[40, 50, 60]", Arrays.toString(widths));
		// the opening transform's end leaves the window open
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(popup.isShowing());

		// Swiping right moves toward page 0; the dots follow at once.
		swipe(content, 50, 250);
		assertDots(content, 0);
		frames(content);
		// settled on a page (the pager measures scroll from the page it opened on)
		assertEquals(0, pager.getScrollX() % pager.getWidth());

		// The tap starts the closing transform; the window closes only after frames have run it.
		tapCentre(content);
		assertTrue(popup.isShowing());
		frames(content);
		assertFalse(popup.isShowing());
	}
}
