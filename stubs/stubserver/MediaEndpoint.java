package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media host: answers HEAD and GET for the media it holds, each a silent WAV (8 kHz, 8 bit,
 * mono, so 8000 bytes a second after a 44 byte header) of its length; others get 404.
 */
public class MediaEndpoint implements HttpHandler {

	public static final int BYTES_PER_SECOND = 8000;

	/** path -> length in seconds; the sample course (stubs/sample_course.json) plays these. */
	public static final Map<String, Integer> MEDIA = new ConcurrentHashMap<>(Map.of(
			"/video/cost/01.mp4", 120, "/video/cost/02.mp4", 90,
			"/audio/cost/01.mp3", 120, "/audio/cost/02.mp3", 90));

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Integer seconds = MEDIA.get(exchange.getRequestURI().getPath());
		if (seconds == null) {
			StubServer.respond(exchange, 404, "text/plain", "no such media");
			return;
		}
		int data = seconds * BYTES_PER_SECOND;
		exchange.getResponseHeaders().set("Content-Type", "audio/wav");
		exchange.getResponseHeaders().set("Content-Length", String.valueOf(44 + data));
		if ("HEAD".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, 44 + data);
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(BYTES_PER_SECOND).putInt(BYTES_PER_SECOND).putShort((short) 1)
				.putShort((short) 8).put("data".getBytes()).putInt(data);
		byte[] silence = new byte[BYTES_PER_SECOND];
		java.util.Arrays.fill(silence, (byte) 128);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(header.array());
			for (int i = 0; i < seconds; i++) {
				out.write(silence);
			}
		}
	}
}
