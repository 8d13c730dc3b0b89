package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * getDownIp.shtm: the '#'-separated list of download servers, checked against
 * pkey = md5(platformSource + time + "YOUR_PKEY_SALT") as FileDownloader signs it. The list is this
 * server's own address, where CwareFileEndpoint serves the files.
 */
public class DownIpEndpoint implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = StubServer.query(exchange);
		String pkey = StubServer.md5(query.get("platformSource") + query.get("time") + "YOUR_PKEY_SALT");
		if (!pkey.equals(query.get("pkey"))) {
			StubServer.respond(exchange, 200, "application/json", "{\"code\":0,\"msg\":\"pkey error\"}");
			return;
		}
		String ip = exchange.getLocalAddress().getAddress().getHostAddress();
		StubServer.respond(exchange, 200, "application/json", "{\"code\":1,\"ip\":\"" + ip + "\"}");
	}
}
