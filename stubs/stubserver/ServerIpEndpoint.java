package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * getServerIP.shtm: checks the pkey (md5 of platformSource, time and the salt, as ServerIpRequest
 * signs it) and names this machine as the server to play from, with itself as the backup list.
 */
public class ServerIpEndpoint implements HttpHandler {

	static final String SALT = "YOUR_PKEY_SALT";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		String time = q.getOrDefault("time", "");
		String pkey = StubServer.md5(q.getOrDefault("platformSource", "") + time + SALT);
		String answer;
		if (time.isEmpty() || !pkey.equals(q.get("pkey"))) {
			answer = "{\"code\":0,\"msg\":\"pkey error\"}";
		} else {
			String ip = exchange.getLocalAddress().getAddress().getHostAddress();
			answer = "{\"code\":1,\"serverIp\":\"" + ip + "\",\"timeParam\":\"{\\\"msg\\\":\\\"" + ip + "\\\"}\"}";
		}
		StubServer.respond(exchange, 200, "application/json", answer);
	}
}
