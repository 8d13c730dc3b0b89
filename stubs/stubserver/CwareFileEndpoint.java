package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Courseware files under /cware/, kept in memory by path, served whole (200) or by one
 * "Range: bytes=a-b" (206) for multi-threaded downloads; 404 for an unknown path.
 */
public class CwareFileEndpoint implements HttpHandler {

	private static final Map<String, byte[]> FILES = new ConcurrentHashMap<String, byte[]>();
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	/** Stores a file under its path, e.g. "/cware/c1.zip". */
	public static void put(String path, byte[] data) {
		FILES.put(path, data);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] data = FILES.get(exchange.getRequestURI().getPath());
		if (data == null) {
			StubServer.respond(exchange, 404, "text/plain", "no such file");
			return;
		}
		int start = 0;
		int end = data.length - 1;
		int status = 200;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range);
		if (m != null && m.matches()) {
			start = Integer.parseInt(m.group(1));
			if (!m.group(2).isEmpty()) {
				end = Math.min(end, Integer.parseInt(m.group(2)));
			}
			if (start > end) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				StubServer.respond(exchange, 416, "text/plain", "");
				return;
			}
			status = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(status, end - start + 1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data, start, end - start + 1);
		}
	}
}
