package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stores each log that the app's LogUploader posts (UPLOAD_LOG_URL). */
public class LogUploadEndpoint implements HttpHandler {

	private static final List<String> LOGS = new CopyOnWriteArrayList<String>();

	/** The logs received so far, oldest first. */
	public static List<String> logs() {
		return LOGS;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			StubServer.respond(exchange, 405, "text/plain", "POST only");
			return;
		}
		LOGS.add(StubServer.body(exchange));
		StubServer.respond(exchange, 200, "application/json", "{\"code\":1}");
	}
}
