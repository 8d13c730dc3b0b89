/*
 * Exercises X5JSWebActivity through Shop, a small subclass with a fixed start URL, a two-TextView
 * title bar, a bare JsBridge and the JS interface name "app". The tests reach the underlying
 * android WebView through webView.getView() and its ShadowWebView, then call the WebViewClient and
 * WebChromeClient directly. They cover link routing, Alipay pay URLs, bridge calls from another
 * thread, file chooser results, and X5Initializer fetching a token and the interception list from
 * the stub server. InterceptRegistry and PayTask hold static state that the tests set.
 */
package com.obdera.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.PreferenceHelper;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.model.JumpItem;
import com.obdera.web.navigation.PageLauncher;
import com.obdera.web.registry.InterceptRegistry;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.PageStatEndpoint;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = X5WebTest.App.class)
public class X5WebTest {

	public static class App extends BaseVolleyApplication {
	}

	static final String HOME = "http://manage.mobile.example/m/index.shtm";

	/**
	 * Puts the back and title views in a LinearLayout and returns them from the getters the
	 * activity uses to wire the back click and show titles.
	 */
	static class Bar extends BaseTitleBar {
		TextView back, title;
		Bar(Context c) { super(c); }
		public View initView() {
			LinearLayout bar = new LinearLayout(_context);
			bar.addView(back = new TextView(_context));
			bar.addView(title = new TextView(_context));
			return bar;
		}
		public View getLeft_button() { return back; }
		public TextView getTitle_text() { return title; }
	}

	public static class Shop extends X5JSWebActivity {
		Bar bar;
		protected String getStartUrl() { return HOME; }
		/**
		 * The anonymous JsBridge is later expected to be registered under "app".
		 */
		protected void initViews() { jsBridge = new JsBridge(webView) {}; }
		/**
		 * Left empty, yet JavaScript is still expected to be enabled, so that setting must be
		 * applied outside this method.
		 */
		protected void initWebSettings() {}
		public BaseTitleBar createTitleBar() { return bar = new Bar(this); }
		protected String getDefaultTitle() { return "课程商城"; }
		protected String getJsInterfaceName() { return "app"; }
	}

	private static Shop open() {
		// setup() takes the activity through create, start and resume, so the start URL has been
		// loaded when this returns.
		return Robolectric.buildActivity(Shop.class).setup().get();
	}

	private static ShadowWebView core(Shop shop) {
		// The cast to android's WebView is what lets Robolectric's WebView shadow be used.
		return shadowOf((WebView) shop.webView.getView());
	}

	/** What a link in the page does: the return value tells whether the page stays. */
	private static boolean click(Shop shop, String url) {
		ShadowWebView core = core(shop);
		return core.getWebViewClient().shouldOverrideUrlLoading((WebView) shop.webView.getView(), url);
	}

	private static boolean waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times at 10 ms, idling the main looper each time, and returns a final
		// check so callers can assert on it.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.call();
	}

	@Test
	public void loadsItsStartUrlWithTitleProgressAndJsInterface() {
		Shop shop = open();
		ShadowWebView core = core(shop);
		WebView view = (WebView) shop.webView.getView();
		assertEquals(HOME, core.getLastLoadedUrl());
		assertSame(shop.jsBridge, core.getJavascriptInterface("app"));
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertEquals("课程商城", shop.bar.title.getText().toString());
		// Progress below 100 should show the bar with that value, and 100 should hide it; the
		// received title replaces the default title.
		core.getWebChromeClient().onProgressChanged(view, 30);
		assertEquals(View.VISIBLE, shop.progressBar.getVisibility());
		assertEquals(30, shop.progressBar.getProgress());
		core.getWebChromeClient().onReceivedTitle(view, "课程首页");
		core.getWebChromeClient().onProgressChanged(view, 100);
		assertEquals("课程首页", shop.bar.title.getText().toString());
		assertEquals(View.GONE, shop.progressBar.getVisibility());
		shop.bar.back.performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void linksAreRoutedToTheDialerTheAppsScreensOrThePage() {
		// The items go into the static registry before the activity opens; a URL starting with a
		// registered typeUrl is expected to open that type's screen.
		JumpItem login = new JumpItem();
		login.setType("login");
		login.setTypeUrl("http://manage.mobile.example/m_member/member/login.shtm");
		JumpItem cart = new JumpItem();
		cart.setType("shopCart");
		cart.setTypeUrl("https://manage.mobile.example/sale/product/shoppingCart.shtm");
		InterceptRegistry.addJumpItem(login);
		InterceptRegistry.addJumpItem(cart);
		Shop shop = open();
		ShadowActivity screens = shadowOf(shop);

		// A tel: link is expected to be handed off as an ACTION_VIEW intent with the same data.
		assertTrue(click(shop, "tel:4008101234"));
		Intent dial = screens.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:4008101234", dial.getDataString());

		assertTrue(click(shop, "http://m.portal-two.example/bbs/forum-7-15/topic-99.html"));
		Intent topic = screens.getNextStartedActivity();
		assertEquals(PageLauncher.ACTION_OPEN_PAGE, topic.getAction());
		assertEquals("帖子详情", topic.getStringExtra("title"));
		// From "forum-7-15/topic-99", the second number after "forum-" becomes forumId (15) and
		// the number after "topic-" becomes topicId (99).
		assertEquals("15", topic.getStringExtra("forumId"));
		assertEquals("99", topic.getStringExtra("topicId"));
		assertTrue(click(shop, "http://m.portal-one.example/bbs/?act=index"));
		assertEquals("论坛", screens.getNextStartedActivity().getStringExtra("title"));

		// Even with a query added, the login URL still matches the registered login item, so the
		// login screen is started in this app's package and the page is not loaded.
		assertTrue(click(shop, "https://manage.mobile.example/m_member/member/login.shtm?from=cart"));
		Intent screen = screens.getNextStartedActivity();
		assertEquals(PageLauncher.ACTION_OPEN_TYPE, screen.getAction());
		assertEquals("login", screen.getStringExtra("type"));
		assertEquals(shop.getPackageName(), screen.getPackage());
		assertEquals(HOME, core(shop).getLastLoadedUrl());

		// the cart loads in place behind the loading view, then its own screen opens once
		String cartPage = "https://manage.mobile.example/sale/product/shoppingCart.shtm?id=3";
		// The cart link returns false so the WebView loads it itself, with the loading view
		// showing; after onPageFinished and 1300 ms, the view is hidden and the cart screen starts
		// exactly once.
		assertFalse(click(shop, cartPage));
		assertEquals(View.VISIBLE, shop.loadingView.getVisibility());
		core(shop).getWebViewClient().onPageFinished((WebView) shop.webView.getView(), cartPage);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
		assertEquals(View.GONE, shop.loadingView.getVisibility());
		assertEquals("shopCart", screens.getNextStartedActivity().getStringExtra("type"));
		assertNull(screens.getNextStartedActivity());

		// An ordinary same-site link returns true yet is loaded by the activity, while an unknown
		// scheme such as weixin: loads nothing and starts nothing.
		assertTrue(click(shop, "http://manage.mobile.example/m/course.shtm"));
		assertEquals("http://manage.mobile.example/m/course.shtm", core(shop).getLastLoadedUrl());
		assertTrue(click(shop, "weixin://dl/business"));
		assertEquals("http://manage.mobile.example/m/course.shtm", core(shop).getLastLoadedUrl());
		assertNull(screens.getNextStartedActivity());
	}

	@Test
	public void anAlipayPayUrlEndsUnpaidAndClosesTheScreenUnlessPaid() throws Exception {
		final Shop shop = open();
		String pay = "https://mclient.alipay.com/cashier/mobilepay.htm?order=88&return_url="
				+ Uri.encode("http://manage.mobile.example/sale/paid.shtm");
		// With PayTask left unpaid, the screen is expected to finish with a failure toast and the
		// page is not moved from HOME.
		assertTrue(click(shop, pay));
		assertTrue(waitFor(shop::isFinishing));
		assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(HOME, core(shop).getLastLoadedUrl());

		// setPaid is static, so the finally block resets it; once paid, the decoded return_url is
		// expected to load and the screen stays open.
		PayTask.setPaid(true);
		try {
			final Shop paid = open();
			assertTrue(click(paid, pay));
			assertTrue(waitFor(() -> "http://manage.mobile.example/sale/paid.shtm".equals(core(paid).getLastLoadedUrl())));
			assertFalse(paid.isFinishing());
		} finally {
			PayTask.setPaid(false);
		}
	}

	/** Calls the bridge the way the page does, on the bridge's own thread. */
	private static void fromPage(Runnable call) throws InterruptedException {
		// join() makes the bridge call finish, but any WebView work it posted stays queued until
		// the main looper is idled.
		Thread bridge = new Thread(call);
		bridge.start();
		bridge.join();
	}

	@Test
	public void theBridgeReloadsGoesBackAndClosesThePage() throws Exception {
		Shop shop = open();
		fromPage(shop.jsBridge::reloadCurrentPage);
		// A count of zero before idling shows the reload was posted to the main thread instead of
		// run on the calling thread.
		assertEquals("the WebView is called on the UI thread", 0, core(shop).getReloadInvocations());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, core(shop).getReloadInvocations());
		// With a back history, goback calls goBack; with none, it finishes the screen.
		core(shop).setCanGoBack(true);
		fromPage(shop.jsBridge::gobackParentPage);
		assertEquals(0, core(shop).getGoBackInvocations());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, core(shop).getGoBackInvocations());
		assertFalse(shop.isFinishing());
		core(shop).setCanGoBack(false);
		fromPage(shop.jsBridge::gobackParentPage);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shop.isFinishing());
		Shop other = open();
		// Called on the test thread, closeCurrentPage is expected to finish the screen with no
		// idle needed.
		other.jsBridge.closeCurrentPage();
		assertTrue(other.isFinishing());
	}

	@Test
	public void aFileChooserResultReachesThePage() {
		Shop shop = open();
		final AtomicReference<Uri[]> chosen = new AtomicReference<Uri[]>();
		ValueCallback<Uri[]> page = chosen::set;
		// createIntent returns null, so the chooser and pick intents checked below come from the
		// activity, not from these params.
		WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		};
		WebView view = (WebView) shop.webView.getView();
		assertTrue(core(shop).getWebChromeClient().onShowFileChooser(view, page, images));
		ShadowActivity.IntentForResult chooser = shadowOf(shop).getNextStartedActivityForResult();
		// The activity is expected to use request code 3825 for the chooser.
		assertEquals(3825, chooser.requestCode);
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", pick.getType());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// A result that carries data is expected to reach the page as a one-element array holding
		// that Uri.
		shadowOf(shop).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertArrayEquals(new Uri[] { photo }, chosen.get());

		// a photo taken with the camera comes back without data, in the place the chooser gave
		core(shop).getWebChromeClient().onShowFileChooser(view, page, images);
		chooser = shadowOf(shop).getNextStartedActivityForResult();
		// The camera intent is the first initial intent, and its EXTRA_OUTPUT is the Uri expected
		// back when the result carries no data.
		Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
		Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		assertNotNull(output);
		shadowOf(shop).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertArrayEquals(new Uri[] { output }, chosen.get());

		// a cancelled chooser hands the page no file
		core(shop).getWebChromeClient().onShowFileChooser(view, page, images);
		chooser = shadowOf(shop).getNextStartedActivityForResult();
		// A cancelled result is expected to send null to the callback, replacing the earlier Uri.
		shadowOf(shop).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertNull(chosen.get());
	}

	@Test
	public void x5InitializerGetsATokenAndFillsTheInterceptionList() throws Exception {
		// The stub server answers the token, interception list and page-stat requests made below.
		StubServer.start();
		final AtomicReference<Boolean> x5Core = new AtomicReference<Boolean>();
		X5Initializer.initX5Environment(BaseVolleyApplication.mContext, new QbSdk.PreInitCallback() {
			public void onCoreInitFinished() {}
			public void onViewInitFinished(boolean isX5Core) { x5Core.set(isX5Core); }
		});
		// The view-init callback is expected to run with false before initX5Environment returns.
		assertEquals(Boolean.FALSE, x5Core.get());
		// The fetches run in the background, so poll until the "orderList" item shows up in the
		// registry.
		assertTrue(waitFor(() -> InterceptRegistry.getJumpList().stream().anyMatch(i -> "orderList".equals(i.getType()))));
		String token = PreferenceHelper.getInstance().getToken();
		assertFalse(token.isEmpty());
		// The token saved in PreferenceHelper is expected to appear in a page-stat report that the
		// stub server receives.
		assertTrue(waitFor(() -> PageStatEndpoint.reports().stream().anyMatch(r -> token.equals(r.get("token")))));
	}
}
