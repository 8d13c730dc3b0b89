package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the vendor's servers that the app calls at fixed host names (see stubs/hosts).
 * Tests and the start command run it in-process; it also runs alone through main().
 * It listens on 127.0.0.1 port 80 (HTTP) and port 443 (HTTPS, with the self-signed keystore the
 * build makes, path from system property stub.keystore, default target/stub-keystore.p12).
 * Each endpoint is its own class in this package and is added in registerEndpoints().
 */
public final class StubServer {

	public static final String KEYSTORE_PASSWORD = "stubpass";

	private static StubServer instance;
	private static HttpServer[] ports;
	private static Properties appConfig;

	private final HttpServer http;
	private final HttpsServer https;

	private StubServer(HttpServer[] servers) {
		http = servers[0];
		https = (HttpsServer) servers[1];
	}

	/** Starts the server once per JVM (later calls return the same instance) and registers the endpoints. */
	public static synchronized StubServer start() {
		if (instance == null) {
			instance = new StubServer(sharedServers());
		}
		// Robolectric loads this class again in each sandbox and the ports are shared: each start
		// puts this copy's endpoints, whose data the calling tests read, on them.
		instance.registerEndpoints();
		return instance;
	}

	/** The started server, or null before start(). */
	public static synchronized StubServer get() {
		return instance;
	}

	/** Answers requests under path on both ports, replacing an earlier handler of that path. */
	public void register(String path, HttpHandler handler) {
		for (HttpServer server : new HttpServer[] { http, https }) {
			try {
				server.removeContext(path);
			} catch (IllegalArgumentException notThere) {
				// first registration of this path
			}
			server.createContext(path, handler);
		}
	}

	// Each endpoint class adds one line here, e.g. register("/some/path.shtm", new SomeEndpoint());
	private void registerEndpoints() {
		register(config("GET_TOKEN_API"), new TokenEndpoint());
		register(config("PAGE_STAT_API"), new PageStatEndpoint());
		register(config("X5_INTERCEPT_API"), new JumpListEndpoint());
		register("/CollectMobileData", new CollectMobileData());
		register("/analysisApi/batchUploadBaseInfo.shtm", new AnalyticsBaseInfo());
		register("/analysisApi/upgrade/constraintUpgradeNew.shtm", new UpdateCheck());
		AnalyticsBaseInfo.otherHosts = new PhoneInfoUpload();
		register("/analysisApi/getAdvertisePage.shtm", new AdvertisePage());
		register("/analysisApi/getServerIP.shtm", new ServerIpEndpoint());
		register("/video/", new MediaEndpoint());
		register("/audio/", new MediaEndpoint());
		register("/analysisApi/study/postStudyTime.shtm", new StudyTimeEndpoint());
		register("/analysisApi/study/uploadPic.shtm", new PhotoEndpoint());
		register("/analysisApi/uploadLog.shtm", new LogUploadEndpoint());
		register("/analysisApi/getDownIp.shtm", new DownIpEndpoint());
		register("/cware/", new CwareFileEndpoint());
	}

	/**
	 * The two listening servers, bound once per JVM. Robolectric loads this class again in each
	 * sandbox; the copy in the system class loader owns the ports and every copy shares them.
	 */
	public static synchronized HttpServer[] servers() throws IOException {
		if (ports == null) {
			ports = bind();
		}
		return ports;
	}

	private static HttpServer[] sharedServers() {
		try {
			Class<?> owner = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
			return (HttpServer[]) owner.getMethod("servers").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot start the stub server", e.getCause() != null ? e.getCause() : e);
		}
	}

	private static HttpServer[] bind() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		http.setExecutor(pool);
		https.setExecutor(pool);
		http.start();
		https.start();
		return new HttpServer[] { http, https };
	}

	private static SSLContext sslContext() throws IOException {
		char[] password = KEYSTORE_PASSWORD.toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			return context;
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException("cannot load the stub keystore", e);
		}
	}

	/** The request body as UTF-8 text. */
	public static String body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Parses a query string or an x-www-form-urlencoded body; names and values are URL-decoded. */
	public static Map<String, String> params(String encoded) {
		Map<String, String> result = new LinkedHashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return result;
		}
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return result;
	}

	/** The request's query parameters (from the raw, still encoded query). */
	public static Map<String, String> query(HttpExchange exchange) {
		return params(exchange.getRequestURI().getRawQuery());
	}

	/** Sends status and body (UTF-8) with the given content type, e.g. "application/json", and closes the exchange. */
	public static void respond(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits. */
	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A value of the app's settings file, whose signing keys this server shares (path from system
	 * property stub.appconfig, default src/main/assets/AppConfig.properties).
	 */
	public static synchronized String config(String key) {
		if (appConfig == null) {
			Properties loaded = new Properties();
			try (InputStream in = new FileInputStream(System.getProperty("stub.appconfig", "src/main/assets/AppConfig.properties"))) {
				loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException("cannot read the app settings", e);
			}
			appConfig = loaded;
		}
		return appConfig.getProperty(key);
	}

	/**
	 * Encrypts text the way the app's Decryptor and RequestDecoder read it: AES/ECB/PKCS5 with the
	 * MD5 of SSO_PRIVATE_KEY as key, Base64, then '+' '/' '=' written as '.' '-' '_'.
	 */
	public static String encrypt(String text) {
		try {
			byte[] key = MessageDigest.getInstance("MD5").digest(config("SSO_PRIVATE_KEY").getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			String base64 = Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
			return base64.replace('+', '.').replace('/', '-').replace('=', '_');
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stub server listening on 127.0.0.1 ports 80 (http) and 443 (https)");
		Thread.currentThread().join();
	}
}
