package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * The link-interception list (courseapi + X5_INTERCEPT_API): for a long-time key that the token
 * endpoint issued, checks pkey = MD5(platformSource + version + time + user id + PERSONAL_KEY3)
 * and answers the pages that the app opens in its own screens. No login is in this code, so the
 * user id of every session is empty.
 */
public class JumpListEndpoint implements HttpHandler {

	/** type and the page's path on the courseapi host (or a whole url) */
	public static final String[][] PAGES = {
			{ "login", "/m_member/member/login.shtm" },
			{ "register", "/m_member/member/register.shtm" },
			{ "shopCart", "/sale/product/shoppingCart.shtm" },
			{ "orderList", "/sale/order/orderList.shtm" },
			{ "Online", "http://chat.portal-three.example" } };

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = StubServer.query(exchange);
		String uid = "";
		String pkey = StubServer.md5(q.get("platformSource") + q.get("version") + q.get("time") + uid
				+ StubServer.config("PERSONAL_KEY3"));
		if (!TokenEndpoint.isLongtime(q.get("ltime")) || !pkey.equals(q.get("pkey"))) {
			StubServer.respond(exchange, 200, "application/json", "{\"code\":0,\"msg\":\"pkey error\"}");
			return;
		}
		StringBuilder list = new StringBuilder();
		for (String[] page : PAGES) {
			String url = page[1].startsWith("http") ? page[1] : StubServer.config("courseapi") + page[1];
			list.append(list.length() == 0 ? "" : ",").append("{\"type\":\"").append(page[0])
					.append("\",\"typeUrl\":\"").append(url).append("\"}");
		}
		StubServer.respond(exchange, 200, "application/json", "{\"code\":1,\"msg\":\"ok\",\"jumpList\":[" + list + "]}");
	}
}
