package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The splash's ad page (GET /analysisApi/getAdvertisePage.shtm on the edu-platform host): query
 * appkey, platformSource, version, time and pkey = md5(appkey + platformSource + version + time + key).
 * Answers code "1" with the ad this server holds for that platform (url and stay time in seconds),
 * or advertisePageInfo null when it has none; a wrong pkey gets code "0".
 */
public class AdvertisePage implements HttpHandler {
	private static final String KEY = "SIGN_SALT_PLACEHOLDER";
	private static final Map<String, JsonObject> ADS = new ConcurrentHashMap<String, JsonObject>();

	/** Sets the ad of a platform; a null url removes it. */
	public static void place(String platformSource, String url, int staySeconds) {
		if (url == null) {
			ADS.remove(platformSource);
			return;
		}
		JsonObject ad = new JsonObject();
		ad.addProperty("url", url);
		ad.addProperty("stayTime", String.valueOf(staySeconds));
		ADS.put(platformSource, ad);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		String platform = q.get("platformSource");
		JsonObject answer = new JsonObject();
		String signed = q.get("appkey") + platform + q.get("version") + q.get("time") + KEY;
		if (platform == null || !StubServer.md5(signed).equals(q.get("pkey"))) {
			answer.addProperty("code", "0");
		} else {
			answer.addProperty("code", "1");
			JsonObject ad = ADS.get(platform);
			answer.add("advertisePageInfo", ad == null ? JsonNull.INSTANCE : ad);
		}
		StubServer.respond(exchange, 200, "application/json", answer.toString());
	}
}
