package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The photo upload: keeps the JPEG that a POST carries as its body under the request's query (who
 * and what it is for) and answers success; a body that is not a JPEG gets 400.
 */
public class PhotoEndpoint implements HttpHandler {

	private static final Map<String, byte[]> PHOTOS = new ConcurrentHashMap<>();

	/** The photo stored under a query such as "uid=u1001&cwID=cw-01", or null. */
	public static byte[] photo(String query) {
		return PHOTOS.get(query);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		boolean jpeg = "POST".equals(exchange.getRequestMethod()) && body.length > 2 && (body[0] & 0xff) == 0xff && (body[1] & 0xff) == 0xd8;
		if (!jpeg) {
			StubServer.respond(exchange, 400, "application/json", "{\"code\":0,\"msg\":\"not a jpeg\"}");
			return;
		}
		PHOTOS.put(String.valueOf(exchange.getRequestURI().getQuery()), body);
		StubServer.respond(exchange, 200, "application/json", "{\"code\":1,\"msg\":\"success\"}");
	}
}
