package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics collector (data.analytics.example/CollectMobileData): a POST form with jsonstr (an
 * array of records), submittime and pkey = md5(submittime + key). Stores the records and answers
 * "true", or "false" when the signature or the records are wrong.
 */
public class CollectMobileData implements HttpHandler {
	/** The key the app signs its uploads with. */
	private static final String KEY = "<app-data-key>";
	private static final List<Map<String, String>> RECORDS = new CopyOnWriteArrayList<Map<String, String>>();

	/** Every record stored so far, in arrival order (field name to value). */
	public static List<Map<String, String>> records() {
		return RECORDS;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = StubServer.params(StubServer.body(exchange));
		String time = form.get("submittime");
		List<Map<String, String>> records = null;
		if (time != null && StubServer.md5(time + KEY).equals(form.get("pkey"))) {
			try {
				records = new Gson().fromJson(form.get("jsonstr"), new TypeToken<List<Map<String, String>>>() {
				}.getType());
			} catch (JsonParseException e) {
				records = null;
			}
		}
		if (records == null || records.isEmpty()) {
			StubServer.respond(exchange, 200, "text/plain", "false");
			return;
		}
		RECORDS.addAll(records);
		StubServer.respond(exchange, 200, "text/plain", "true");
	}
}
