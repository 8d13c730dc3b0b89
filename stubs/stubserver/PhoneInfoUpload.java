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
 * The splash's phone info upload (POST /analysisApi/batchUploadBaseInfo.shtm on the startup host):
 * form time (yyyy-MM-dd HH:mm:ss), pkey = md5(time + key), appkey and content
 * ({"phone":{..},"apprun":[..]}). Stores the content with its appkey and answers code "1"; a wrong
 * pkey or content gets code "0".
 */
public class PhoneInfoUpload implements HttpHandler {
	private static final List<JsonObject> UPLOADS = new CopyOnWriteArrayList<JsonObject>();

	/** Every stored upload: its content object, plus "appkey". */
	public static List<JsonObject> uploads() {
		return UPLOADS;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = StubServer.params(StubServer.body(exchange));
		String time = form.get("time");
		JsonObject content = null;
		if (time != null && StubServer.md5(time + UpdateCheck.KEY).equals(form.get("pkey"))) {
			try {
				content = JsonParser.parseString(form.get("content")).getAsJsonObject();
			} catch (RuntimeException e) {
				content = null;
			}
		}
		boolean stored = content != null && content.has("phone") && content.has("apprun");
		if (stored) {
			content.addProperty("appkey", form.get("appkey"));
			UPLOADS.add(content);
		}
		StubServer.respond(exchange, 200, "application/json", "{\"code\":\"" + (stored ? 1 : 0) + "\"}");
	}
}
