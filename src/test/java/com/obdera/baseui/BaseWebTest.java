package com.obdera.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.obdera.baseui.fragment.BaseWebFragment;
import com.obdera.framework.BaseVolleyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseWebTest.App.class)
public class BaseWebTest {

	public static class App extends BaseVolleyApplication {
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
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static CourseFragment show(Activity activity) {
		CourseFragment fragment = new CourseFragment();
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void fragmentLoadsItsUrlWithProgressAndShowsTheErrorViewOfflineUntilRetry() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		setOnline(activity, true);
		View page = show(activity).getView();
		WebView webView = (WebView) page.findViewById(R.id.base_web_wenView);
		View progress = page.findViewById(R.id.web_progressBar);
		ShadowWebView web = shadowOf(webView);
		assertEquals("http://manage.mobile.example/m/course.shtm", web.getLastLoadedUrl());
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
		View offline = show(activity).getView();
		WebView offlineWeb = (WebView) offline.findViewById(R.id.base_web_wenView);
		assertNull(shadowOf(offlineWeb).getLastLoadedUrl());
		assertEquals(View.VISIBLE, offline.findViewById(R.id.web_error_layout).getVisibility());
		assertEquals(View.GONE, offlineWeb.getVisibility());
		setOnline(activity, true);
		offline.findViewById(R.id.web_error_retry).performClick();
		assertEquals("http://manage.mobile.example/m/course.shtm", shadowOf(offlineWeb).getLastLoadedUrl());
	}
}
