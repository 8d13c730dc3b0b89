/*
 * Robolectric tests for the shared web screen in both forms, BaseWebActivity and BaseWebFragment.
 * Each subclass gets the course URL and a link handler that appends "#in", so a routed link can be
 * told apart from a direct load. Network state is faked through the ConnectivityManager shadow.
 * Online screens load the URL at once; offline ones show the error view and load nothing until
 * retry. The WebView clients are fetched from ShadowWebView and called directly to simulate
 * progress, errors and link taps.
 */
package com.obdera.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.obdera.baseui.fragment.BaseWebFragment;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseWebTest.App.class)
public class BaseWebTest {

	/**
	 * Application for these tests; its four init hooks do nothing, so startup skips that work.
	 */
	public static class App extends BaseApplication {
		protected void initDomain() {}
		protected void initDirs() {}
		protected void initUmeng() {}
		protected void initJPush() {}
	}

	static final String COURSE = "http://manage.mobile.example/m/course.shtm";

	public static class Course extends BaseWebActivity {
		public void setActivity() {}
		public String getUrl() { return COURSE; }
		/**
		 * Appending "#in" shows that a link went through overrideUrlLoading.
		 */
		public void overrideUrlLoading(WebView view, String url) { view.loadUrl(url + "#in"); }
		public BaseTitleBar createTitleBar() { return null; }
		public BaseErrorView createErrorView() { return null; }
		public BaseLoadingView createLoadingView() { return null; }
		protected void release() {}
	}

	public static class CourseFragment extends BaseWebFragment {
		@Override
		public String getUrl() {
			return "http://manage.mobile.example/m/course.shtm";
		}

		@Override
		public void overrideUrlLoading(WebView view, String url) {
			view.loadUrl(url + "#in");
		}

		@Override
		public void setActivity() {
		}
	}

	private static void setOnline(Context context, boolean online) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online installs a connected Wi-Fi network as the active one; offline leaves no active
		// network.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static CourseFragment show(Activity activity) {
		CourseFragment fragment = new CourseFragment();
		// commitNow adds the fragment synchronously, so its view and WebView exist when this
		// returns.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void activityLoadsItsUrlWithProgressAndShowsTheErrorViewOfflineUntilRetry() {
		setOnline(RuntimeEnvironment.getApplication(), true);
		Course course = Robolectric.buildActivity(Course.class).setup().get();
		WebView webView = (WebView) course.findViewById(R.id.base_web_wenView);
		ProgressBar progress = (ProgressBar) course.findViewById(R.id.web_progressBar);
		ShadowWebView web = shadowOf(webView);
		assertEquals(COURSE, web.getLastLoadedUrl());
		// The activity is expected to load with caching off and a title bar coloured #246FF6.
		assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
		assertEquals(Color.parseColor("#246FF6"),
				((ColorDrawable) course.findViewById(R.id.base_web_title_view).getBackground()).getColor());
		// Progress below 100 shows the bar with that value; 100 hides it.
		web.getWebChromeClient().onProgressChanged(webView, 50);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(50, progress.getProgress());
		web.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, progress.getVisibility());
		// Once loading finishes, the title view shows the WebView's current title.
		assertEquals(webView.getTitle(), ((TextView) course.findViewById(R.id.web_bar_title)).getText().toString());
		// A link tap goes through shouldOverrideUrlLoading to the subclass, which loads
		// next.shtm#in.
		web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://manage.mobile.example/m/next.shtm");
		assertEquals("http://manage.mobile.example/m/next.shtm#in", web.getLastLoadedUrl());
		// a failed load shows the error view; retry loads the page again
		web.getWebViewClient().onReceivedError(webView, -2, "host lookup", COURSE);
		assertEquals(View.VISIBLE, course.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.GONE, webView.getVisibility());
		// Retry reloads COURSE. The error view stays until progress reaches 100, which also brings
		// the WebView back.
		course.findViewById(R.id.web_error_retry).performClick();
		assertEquals(COURSE, web.getLastLoadedUrl());
		web.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, course.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
		// back steps through the page history before it closes the screen
		web.setCanGoBack(true);
		// With history, the left bar button goes back once and keeps the screen. Without history,
		// it finishes the activity.
		course.findViewById(R.id.web_bar_left).performClick();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(course.isFinishing());
		web.setCanGoBack(false);
		course.findViewById(R.id.web_bar_left).performClick();
		assertTrue(course.isFinishing());

		setOnline(RuntimeEnvironment.getApplication(), false);
		// A screen created offline loads nothing and shows the error view; retry after going
		// online loads COURSE.
		Course offline = Robolectric.buildActivity(Course.class).setup().get();
		WebView offlineWeb = (WebView) offline.findViewById(R.id.base_web_wenView);
		assertNull(shadowOf(offlineWeb).getLastLoadedUrl());
		assertEquals(View.VISIBLE, offline.findViewById(R.id.web_error_layout).getVisibility());
		setOnline(RuntimeEnvironment.getApplication(), true);
		offline.findViewById(R.id.web_error_retry).performClick();
		assertEquals(COURSE, shadowOf(offlineWeb).getLastLoadedUrl());
	}

	@Test
	public void fragmentLoadsItsUrlWithProgressAndShowsTheErrorViewOfflineUntilRetry() {
		// A plain Activity hosts the fragment, so only BaseWebFragment's own behaviour is
		// exercised.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		setOnline(activity, true);
		View page = show(activity).getView();
		WebView webView = (WebView) page.findViewById(R.id.base_web_wenView);
		View progress = page.findViewById(R.id.web_progressBar);
		ShadowWebView web = shadowOf(webView);
		assertEquals("http://manage.mobile.example/m/course.shtm", web.getLastLoadedUrl());
		// In the fragment, progress below 100 also hides the WebView; at 100 the bar goes and the
		// WebView shows again.
		web.getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, webView.getVisibility());
		web.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
		// every link goes to the subclass
		web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://manage.mobile.example/m/next.shtm");
		assertEquals("http://manage.mobile.example/m/next.shtm#in", web.getLastLoadedUrl());

		setOnline(activity, false);
		// A second fragment is created offline on the same activity. It loads nothing and shows
		// the error view in place of the WebView.
		View offline = show(activity).getView();
		WebView offlineWeb = (WebView) offline.findViewById(R.id.base_web_wenView);
		assertNull(shadowOf(offlineWeb).getLastLoadedUrl());
		assertEquals(View.VISIBLE, offline.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.GONE, offlineWeb.getVisibility());
		setOnline(activity, true);
		offline.findViewById(R.id.web_error_retry).performClick();
		assertEquals("http://manage.mobile.example/m/course.shtm", shadowOf(offlineWeb).getLastLoadedUrl());
		// Only progress of 100 after the retry clears the error view and shows the WebView.
		shadowOf(offlineWeb).getWebChromeClient().onProgressChanged(offlineWeb, 100);
		assertEquals(View.GONE, offline.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.VISIBLE, offlineWeb.getVisibility());
	}
}
