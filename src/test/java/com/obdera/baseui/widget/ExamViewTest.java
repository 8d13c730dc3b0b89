/*
 * Runs the exam view's page script outside a browser: a Rhino scope plays the WebView's part, with
 * a small document of two divs and an image list, and a bridge object that forwards script calls
 * to the view's annotated interface methods. The overridden loadUrl records every URL the view
 * loads. runLoadedScripts replays the javascript: ones in order into the same scope, so view calls
 * and page state stay in step. One test checks that content and parent text survive a round trip
 * through the page, the click bridge and the touch callbacks. The other checks that a tapped image
 * opens the popup and that images are cached only on Wi-Fi.
 */
package com.obdera.baseui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.baseui.R;
import com.obdera.baseui.picture.BaseImagePopWindowTest;
import com.obdera.framework.crypto.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseImagePopWindowTest.App.class)
public class ExamViewTest {

	/**
	 * setup() drives the activity through create, start and resume before the view is built on it.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> urls = new ArrayList<String>();
	/**
	 * The subclass records each URL before delegating, so urls holds the whole load history; the
	 * first test expects BLANK_PAGE to be its first entry.
	 */
	private final ExamView view = new ExamView(activity) {
		@Override
		public void loadUrl(String url) {
			urls.add(url);
			super.loadUrl(url);
		}
	};
	/**
	 * Read from the shadow WebView under the name "demo", the same name the page script reaches
	 * through window.demo.
	 */
	private final ExamView.JavaScriptInterface demo =
			(ExamView.JavaScriptInterface) shadowOf(view).getJavascriptInterface("demo");
	/**
	 * Index of the first URL in urls that runLoadedScripts has not yet replayed; it only grows, so
	 * each javascript: URL runs once.
	 */
	private int run;
	/** Holds the image server's answer until counted down. */
	private volatile CountDownLatch served = new CountDownLatch(0);

	/**
	 * ExamView.html's script and the javascript: URLs that ExamView loads, run by Rhino over a
	 * document of two divs and the given img nodes. window.demo calls the view's @JavascriptInterface
	 * methods with string arguments, as the WebView's bridge does.
	 */
	private Scriptable page;

	/**
	 * Evaluates a script in the shared page scope, building that scope on the first call. Each
	 * call enters and exits its own Rhino context, so it also works from the background thread
	 * that click starts.
	 */
	private Object js(String script) {
		org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
		try {
			// Level -1 selects Rhino's interpreted mode, which generates no classes.
			cx.setOptimizationLevel(-1);
			if (page == null) {
				page = cx.initStandardObjects();
				Scriptable bridge = cx.newObject(page);
				// Only methods carrying @JavascriptInterface are exposed, matching what the
				// WebView bridge lets a page call.
				for (final Method method : demo.getClass().getDeclaredMethods()) {
					if (method.isAnnotationPresent(JavascriptInterface.class)) {
						method.setAccessible(true);
						ScriptableObject.putProperty(bridge, method.getName(), new BaseFunction() {
							@Override
							public Object call(org.mozilla.javascript.Context cx, Scriptable scope, Scriptable self, Object[] args) {
								// Arguments are sized to the Java method's parameter count, so
								// extra script arguments are dropped and missing ones stay null.
								// undefined becomes null and every other value becomes its string
								// form. For example, unescape() called with no argument reaches
								// Java as unescape(null).
								Object[] strings = new Object[method.getParameterTypes().length];
								for (int i = 0; i < args.length && i < strings.length; i++) {
									strings[i] = args[i] instanceof Undefined ? null : org.mozilla.javascript.Context.toString(args[i]);
								}
								try {
									return method.invoke(demo, strings);
								} catch (ReflectiveOperationException e) {
									// A reflection failure fails the test instead of returning
									// anything to the script.
									throw new AssertionError(e);
								}
							}
						});
					}
				}
				ScriptableObject.putProperty(page, "demo", bridge);
				// getElementById returns one of the two div objects, whose innerHTML the page
				// writes. getElementsByTagName returns the images array for any tag, and tests
				// replace that array to inject img nodes.
				cx.evaluateString(page, "var nodes = {parent: {}, content: {}}, images = [], window = {demo: demo};"
						+ "var document = {getElementById: function (id) { return nodes[id]; },"
						+ " getElementsByTagName: function (tag) { return images; }};", "dom", 1, null);
				// With "\\A" as the delimiter, Scanner returns the whole asset as one token.
				String html = new Scanner(activity.getAssets().open("ExamView.html"), "UTF-8").useDelimiter("\\A").next();
				// Only the text between the first <script> and </script> is evaluated; 8 is the
				// length of "<script>".
				cx.evaluateString(page, html.substring(html.indexOf("<script>") + 8, html.indexOf("</script>")), "ExamView.html", 1, null);
			}
			return cx.evaluateString(page, script, "js", 1, null);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		} finally {
			org.mozilla.javascript.Context.exit();
		}
	}

	/** Runs the javascript: URLs loaded since the last call, as the WebView would. */
	private void runLoadedScripts() {
		// javascript: URLs run with their scheme stripped. Other URLs, such as the blank page, are
		// skipped but still counted as consumed.
		for (; run < urls.size(); run++) {
			if (urls.get(run).startsWith("javascript:")) {
				js(urls.get(run).substring("javascript:".length()));
			}
		}
	}

	/** Taps the image: the page's onclick calls openImage on the bridge's own thread. */
	private void click() throws InterruptedException {
		// Joining the thread before idling ensures the main looper then runs whatever openImage
		// posted.
		Thread bridge = new Thread(() -> js("images[0].onclick()"));
		bridge.start();
		bridge.join();
		idle(10);
	}

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due in that span.
	 */
	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void showsContentAndParentTextDecodedByThePageAndClickOnAndroidReachesIt() throws Exception {
		assertEquals(ExamView.BLANK_PAGE, urls.get(0));
		String content = "<p>1. 单选题：\"甲\" 与 'B' 100% 相同？\\n</p>";
		String parent = "材料：'A' & \"乙\" 😀";

		// Content loaded before the page has finished must be held back: after 300 ms only the
		// blank page has been loaded.
		view.loadContent(content);
		idle(300);
		assertEquals("waits for the page", 1, urls.size());
		// Reporting the blank page as finished lets the view deliver the held content; the 100 ms
		// idle runs what it posted.
		shadowOf(view).getWebViewClient().onPageFinished(view, ExamView.BLANK_PAGE);
		idle(100);
		view.loadParent(parent);
		runLoadedScripts();
		// The text mixes quotes, CJK characters, a literal backslash-n, an ampersand and an emoji,
		// so equality shows the page decoded exactly what the view encoded.
		assertEquals(content, js("nodes.content.innerHTML").toString());
		assertEquals(parent, js("nodes.parent.innerHTML").toString());
		// Malformed escapes ("%zz", a short "%u12", a trailing "%") are expected back unchanged,
		// and null comes back as an empty string.
		assertEquals("%zz %u12 %", demo.unescape("%zz %u12 %"));
		assertEquals("", demo.unescape(null));

		// The bridge calls clickOnAndroid off the main thread; its setContent() runs on the page.
		Thread bridge = new Thread(demo::clickOnAndroid);
		bridge.start();
		bridge.join();
		idle(10);
		// Called from a background thread, clickOnAndroid still ends with the view loading
		// javascript:setContent() once the main looper idles; replaying that URL clears the
		// content div.
		assertEquals("javascript:setContent()", urls.get(urls.size() - 1));
		runLoadedScripts();
		assertEquals("", js("nodes.content.innerHTML").toString());

		final List<String> touches = new ArrayList<String>();
		view.setOnExamViewTouchEvent(new ExamView.OnExamViewTouchEvent() {
			@Override
			public void onTouchDown() {
				touches.add("down");
			}

			@Override
			public void onTouchUp() {
				touches.add("up");
			}
		});
		// A down and an up event at the same point, 50 ms apart; the listener must see down first
		// and up last.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals("down", touches.get(0));
		assertEquals("up", touches.get(touches.size() - 1));
	}

	@Test
	public void aTappedImageOpensThePopupAndHttpImagesAreCachedOnWifiOnly() throws Exception {
		// A 70 × 40 PNG, so a loaded width of 70 in the popup identifies this image.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(70, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] image = png.toByteArray();
		final AtomicInteger hits = new AtomicInteger();
		// The handler counts each request and holds its response until served reaches zero. served
		// starts at zero, so the first request is answered at once, while a later latch lets the
		// test watch a download in flight.
		StubServer.start().register("/test/exam/figure.png", exchange -> {
			hits.incrementAndGet();
			try {
				served.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new java.io.IOException(e);
			}
			exchange.sendResponseHeaders(200, image.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(image);
			}
		});
		String url = "http://manage.mobile.example/test/exam/figure.png";
		// The cache file is named after the URL's MD5 with a .gif suffix, under gujiashi/images on
		// external storage.
		File cached = new File(Environment.getExternalStorageDirectory(), "gujiashi/images/" + Md5Util.md5(url) + ".gif");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(view).getWebViewClient().onPageFinished(view, ExamView.BLANK_PAGE);

		// On mobile data, loading the resource must not write the cache file.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(view).getWebViewClient().onLoadResource(view, url);
		assertFalse(cached.exists());

		// Injects one image node before the content loads, so the page script can attach its
		// onclick to it.
		js("images = [{src: '" + url + "'}]");
		view.loadContent("<img src=\"" + url + "\">");
		runLoadedScripts();
		click();
		PopupWindow remote = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The first tap fetches from the server, giving width 70 and one hit; a single image shows
		// no page dots.
		assertEquals(70, BaseImagePopWindowTest.loadedWidth(pageOf(remote)));
		assertEquals("one image, no dots", 0, ((LinearLayout) remote.getContentView().findViewById(R.id.image_doteroot)).getChildCount());
		assertEquals(1, hits.get());
		remote.dismiss();

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A fresh latch of one makes the server hold the Wi-Fi download until it is released
		// below.
		served = new CountDownLatch(1);
		shadowOf(view).getWebViewClient().onLoadResource(view, url);
		// onLoadResource has returned while the server still holds the response, so the file
		// exists here only if the download ran on the calling thread.
		assertFalse("the UI thread does not wait for the download", cached.exists());
		served.countDown();
		// Polls up to 200 × 10 ms, about 2 s, for the background download to write the full image.
		for (int i = 0; i < 200 && cached.length() < image.length; i++) {
			Thread.sleep(10);
		}
		assertArrayEquals(image, Files.readAllBytes(cached.toPath()));
		assertEquals(2, hits.get());

		// The second tap must show the image without a new request: hits stays at 2 and a new
		// popup shows width 70 from the cached file.
		click();
		PopupWindow local = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotSame(remote, local);
		assertEquals("shown from the cached file", 70, BaseImagePopWindowTest.loadedWidth(pageOf(local)));
		assertEquals(2, hits.get());
	}

	/**
	 * Idles first so the pager has laid out its first page, which holds the image view.
	 */
	private static android.view.View pageOf(PopupWindow popup) {
		idle(10);
		return ((ViewPager) popup.getContentView().findViewById(R.id.image_viewpager)).getChildAt(0);
	}
}
