package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics device upload (manage.analytics.example/analysisApi/batchUploadBaseInfo.shtm): a
 * POST form with time, pkey = md5(time + salt), appkey and content ({"phone":{..},"apprun":[..]}).
 * Stores the content with its appkey and answers "true"; a wrong signature or content gets 403.
 * The same path on other hosts goes to otherHosts.
 */
public class AnalyticsBaseInfo implements HttpHandler {
	private static final String HOST = "manage.analytics.example";
	private static final String SALT = "YOUR_PKEY_SALT";
	private static final List<JsonObject> UPLOADS = new CopyOnWriteArrayList<JsonObject>();

	/** Handles this path for every other host; 404 unless an endpoint of that host is set here. */
	public static HttpHandler otherHosts = exchange -> StubServer.respond(exchange, 404, "text/plain", "");

	/** Every stored upload: its content object, plus "appkey". */
	public static List<JsonObject> uploads() {
		return UPLOADS;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null || !host.split(":")[0].equalsIgnoreCase(HOST)) {
			otherHosts.handle(exchange);
			return;
		}
		Map<String, String> form = StubServer.params(StubServer.body(exchange));
		String time = form.get("time");
		JsonObject content = null;
		if (time != null && StubServer.md5(time + SALT).equals(form.get("pkey"))) {
			try {
				content = JsonParser.parseString(form.get("content")).getAsJsonObject();
			} catch (RuntimeException e) {
				content = null;
			}
		}
		if (content == null || !content.has("phone") || !content.has("apprun")) {
			StubServer.respond(exchange, 403, "text/plain", "false");
			return;
		}
		content.addProperty("appkey", form.get("appkey"));
		UPLOADS.add(content);
		StubServer.respond(exchange, 200, "text/plain", "true");
	}
}
