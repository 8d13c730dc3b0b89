/*
 * Tests the network layer against the stub server. A data provider should send its params and
 * route each response to success or failure, cancelling a tag should cancel only its own requests,
 * and the request decoder should reverse the server's encryption. Provider stores each callback's
 * argument in an atomic reference. waitFor idles the main looper until that reference is set.
 */
package com.obdera.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.obdera.framework.crypto.RequestDecoder;
import com.obdera.framework.network.DataProvider;
import com.obdera.framework.network.request.JsonGetRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTest.App.class)
public class FrameworkTest {

	/** The library's caller hands in its own application. */
	public static class App extends BaseVolleyApplication {
	}

	static class Provider extends DataProvider {
		final AtomicReference<String> success = new AtomicReference<String>();
		final AtomicReference<String> failure = new AtomicReference<String>();

		Provider(int method, String url) {
			// Every provider sends one param whose value holds CJK characters and a space, so the
			// echo shows it was encoded and decoded intact.
			super(method, url, Collections.singletonMap("name", "课程 1"));
		}

		@Override
		public void handleSuccess(String json) {
			success.set(json);
		}

		@Override
		public void handleFailure(String errorMsg) {
			failure.set(errorMsg);
		}
	}

	private static void waitFor(AtomicReference<String> ref) throws InterruptedException {
		// Gives up after 500 × 10 ms, about 5 s, leaving the reference null so the assertion that
		// follows fails.
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void postProviderSendsItsParamsAndErrorsReachTheFailureBranch() throws Exception {
		StubServer server = StubServer.start();
		// The echo answers with the request method and the decoded name param, so "POST 课程 1"
		// confirms both.
		server.register("/test/echo", exchange -> StubServer.respond(exchange, 200, "text/plain",
				exchange.getRequestMethod() + " " + StubServer.params(StubServer.body(exchange)).get("name")));
		// A 500 status must reach handleFailure and leave success unset.
		server.register("/test/broken", exchange -> StubServer.respond(exchange, 500, "text/plain", "down"));

		Provider post = new Provider(Request.Method.POST, "http://manage.mobile.example/test/echo");
		post.execute();
		waitFor(post.success);
		assertEquals("POST 课程 1", post.success.get());

		Provider broken = new Provider(Request.Method.GET, "http://manage.mobile.example/test/broken");
		broken.execute();
		waitFor(broken.failure);
		assertNotNull(broken.failure.get());
		assertEquals(null, broken.success.get());
	}

	@Test
	public void cancellingATagCancelsOnlyTheRequestsAddedWithIt() {
		BaseVolleyApplication app = BaseVolleyApplication.getInstance();
		JsonGetRequest tagged = new JsonGetRequest("http://manage.mobile.example/test/a");
		JsonGetRequest other = new JsonGetRequest("http://manage.mobile.example/test/b");
		// The two requests get different tags, so cancelling "page" must leave the other one
		// running.
		app.addToRequestQueue(tagged, "page");
		app.addToRequestQueue(other, "other");
		app.cancelPendingRequests("page");
		assertTrue(tagged.isCanceled());
		assertFalse(other.isCanceled());
	}

	@Test
	public void decoderReadsWhatTheServerEncrypts() {
		String json = "{\"token\":\"t-1\",\"name\":\"学员 \\\"A\\\"\"}";
		assertEquals(json, RequestDecoder.decode(StubServer.encrypt(json)));
		// Input that is not encrypted is expected to decode to an empty string rather than throw.
		assertEquals("", RequestDecoder.decode("not-encrypted"));
	}
}
