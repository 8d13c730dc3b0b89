package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Page statistics (courseapi + PAGE_STAT_API): takes a report signed with an issued token,
 * pkey = MD5(platformSource + version + time + token + PERSONAL_KEY3), stores it and answers how
 * many reports that app has made.
 */
public class PageStatEndpoint implements HttpHandler {

	private static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

	/** The reports taken so far (their query parameters). */
	public static List<Map<String, String>> reports() {
		return reports;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		String pkey = StubServer.md5(q.get("platformSource") + q.get("version") + q.get("time") + q.get("token")
				+ StubServer.config("PERSONAL_KEY3"));
		if (!TokenEndpoint.isToken(q.get("token")) || !pkey.equals(q.get("pkey"))) {
			StubServer.respond(exchange, 200, "application/json", "{\"code\":0,\"msg\":\"pkey error\"}");
			return;
		}
		reports.add(q);
		long count = reports.stream().filter(r -> Objects.equals(r.get("appkey"), q.get("appkey"))).count();
		StubServer.respond(exchange, 200, "application/json", "{\"code\":1,\"count\":" + count + "}");
	}
}
