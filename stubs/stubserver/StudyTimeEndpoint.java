package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * POST_STUDY_TIME: reads the study-time XML, checks its Pkey (md5 of the sign key, BatchID, UserID,
 * SendTime, DeviceID and DeviceType, as StudyTimeUploader signs it), stores each Course record with
 * its UserID and answers Code 1 and the Time; a bad Pkey or body gets Code 0.
 */
public class StudyTimeEndpoint implements HttpHandler {

	static final String SIGN_KEY = "YOUR_SIGN_KEY";

	private static final List<Map<String, String>> RECORDS = Collections.synchronizedList(new ArrayList<>());

	/** The records stored so far, each with UserID, BatchID and the Course's own fields. */
	public static List<Map<String, String>> records() {
		synchronized (RECORDS) {
			return new ArrayList<>(RECORDS);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		List<Map<String, String>> received = new ArrayList<>();
		boolean ok;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element ret = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			String user = child(ret, "UserID");
			String batch = child(ret, "BatchID");
			String pkey = StubServer.md5(SIGN_KEY + batch + user + child(ret, "SendTime") + child(ret, "DeviceID") + child(ret, "DeviceType"));
			ok = pkey.equals(child(ret, "Pkey"));
			NodeList courses = ret.getElementsByTagName("Course");
			for (int i = 0; i < courses.getLength(); i++) {
				Map<String, String> record = new LinkedHashMap<>();
				record.put("UserID", user);
				record.put("BatchID", batch);
				for (Node n = courses.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						record.put(n.getNodeName(), n.getTextContent());
					}
				}
				received.add(record);
			}
		} catch (Exception badBody) {
			ok = false;
		}
		String answer;
		if (ok) {
			RECORDS.addAll(received);
			answer = "<ret><Code>1</Code><Time>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</Time></ret>";
		} else {
			answer = "<ret><Code>0</Code></ret>";
		}
		StubServer.respond(exchange, 200, "text/xml", answer);
	}

	private static String child(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent();
	}
}
