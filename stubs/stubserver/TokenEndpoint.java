package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SSO token (courseapi + GET_TOKEN_API): checks pkey = MD5(platformSource + version + time +
 * SSO_PRIVATE_KEY + appkey) and issues a token with its long-time key, encrypted as the app's
 * RequestDecoder reads it.
 */
public class TokenEndpoint implements HttpHandler {

	/** Issued tokens and their long-time keys. */
	private static final Map<String, String> issued = new ConcurrentHashMap<>();

	public static boolean isToken(String token) {
		return token != null && issued.containsKey(token);
	}

	public static boolean isLongtime(String longtime) {
		return longtime != null && issued.containsValue(longtime);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		String pkey = StubServer.md5(q.get("platformSource") + q.get("version") + q.get("time")
				+ StubServer.config("SSO_PRIVATE_KEY") + q.get("appkey"));
		if (!pkey.equals(q.get("pkey"))) {
			StubServer.respond(exchange, 200, "application/json", "{\"code\":0,\"msg\":\"pkey error\"}");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		String longtime = UUID.randomUUID().toString().replace("-", "");
		issued.put(token, longtime);
		String data = "{\"token\":\"" + token + "\",\"longtime\":\"" + longtime + "\",\"timeout\":\"7200\"}";
		StubServer.respond(exchange, 200, "application/json",
				"{\"code\":1,\"msg\":\"ok\",\"paramValue\":\"" + StubServer.encrypt(data) + "\"}");
	}
}
