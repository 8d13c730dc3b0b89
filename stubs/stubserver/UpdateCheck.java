package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * The update check (GET /analysisApi/upgrade/constraintUpgradeNew.shtm on the startup host): query
 * appkey, time (yyyy-MM-dd), uid, versioncode (the app's version name) and
 * pkey = md5(versioncode + time + key). Answers from the release this server holds: update "0" when
 * it has none or the app already runs it, else "1" (or "2" when forced) with the release's data.
 * A wrong pkey gets code "0".
 */
public class UpdateCheck implements HttpHandler {
	static final String KEY = "YOUR_SIGN_KEY";
	private static volatile JsonObject release;

	/** Makes a release the latest one (null: none); ignoreDays is how long the app may ignore it. */
	public static void publish(int versionCode, String versionName, String info, String downloadUrl,
			boolean forced, int ignoreDays) {
		JsonObject r = new JsonObject();
		r.addProperty("vercode", String.valueOf(versionCode));
		r.addProperty("vername", versionName);
		r.addProperty("info", info);
		r.addProperty("Downloadpath", downloadUrl);
		r.addProperty("ignoreday", String.valueOf(ignoreDays));
		r.addProperty("forced", forced);
		release = r;
	}

	public static void withdraw() {
		release = null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		JsonObject answer = new JsonObject();
		String version = q.get("versioncode");
		if (version == null || !StubServer.md5(version + q.get("time") + KEY).equals(q.get("pkey"))) {
			answer.addProperty("code", "0");
		} else {
			JsonObject r = release;
			answer.addProperty("code", "1");
			if (r == null || r.get("vername").getAsString().equals(version)) {
				answer.addProperty("update", "0");
			} else {
				for (String name : r.keySet()) {
					if (!name.equals("forced")) {
						answer.add(name, r.get(name));
					}
				}
				answer.addProperty("update", r.get("forced").getAsBoolean() ? "2" : "1");
			}
		}
		StubServer.respond(exchange, 200, "application/json", answer.toString());
	}
}
