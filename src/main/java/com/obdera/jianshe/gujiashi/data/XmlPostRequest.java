/*
 * A raw Volley request that POSTs an XML string and turns the XML reply into a small map. The body
 * comes from setParams, which must be called before the request runs. Volley calls
 * parseNetworkResponse, which feeds the reply bytes to parseXml, then deliverResponse, which casts
 * the map and hands it to the listener. Whenever parsing succeeds, the map holds a "code" of "1"
 * or "0".
 */
package com.obdera.jianshe.gujiashi.data;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlPostRequest extends Request {

	private Object[] params;
	
	/**
	 * Stored untyped; notifyResponse passes it the map produced by parseNetworkResponse.
	 */
	private Response.Listener listener;
	
	@Override
	protected void deliverResponse(Object res) {
		// The cast holds because parseNetworkResponse returns success only with a Map<String,
		// String>.
		notifyResponse((Map<String, String>)res);
	}

	public XmlPostRequest(String url, Response.Listener<Map<String, String>> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
	}
	
	@Override
	protected Response<Map<String, String>> parseNetworkResponse(NetworkResponse res) {
		Map<String, String> parsed;
		try {
			// parseXml catches its own errors and returns an empty map, so malformed XML still
			// reaches the listener, as a map without "code", rather than as a ParseError.
			parsed = parseXml(toStream(res));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new ParseError());
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(res));
	}

	// 改写为“ text/xml; charset=UTF-8 ”。
	@Override
	public String getBodyContentType() {
		String cType ="text/xml; charset=UTF-8";
		return cType;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Charset", "UTF-8");
		// Content-Type is set here as well as in getBodyContentType.
		headerMap.put("Content-Type", "text/xml; charset=UTF-8");
		return headerMap;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// String.getBytes() encodes with the platform default charset.
		return ((String) this.params[0]).getBytes();
	}

	protected void notifyResponse(Map<String, String> result) {
		if (listener != null) {
			listener.onResponse(result);
		}
	}
	
	public void setParams(Object[] params) {
		this.params = params;
	}
	
	public InputStream toStream(NetworkResponse response) throws UnsupportedEncodingException {
		if (response != null) {
			// For a null response, parseXml receives null, fails inside its own try and returns an
			// empty map.
			return new ByteArrayInputStream(response.data);
		}
		return null;
	}
	
	/**
	 * 解析返回的xml
	 * 
	 * @param objResult
	 * @return
	 */
	public static Map<String, String> parseXml(Object objResult) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止DOCTYPE，防止外部实体注入
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 解析器不支持该特性时沿用默认配置
			}
			// Entity references are also left unexpanded, alongside the DOCTYPE ban.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse((InputStream) objResult);
			Element rootEl = doc.getDocumentElement();
			// 获取code
			NodeList codeList = rootEl.getElementsByTagName("Code");
			// Only the first Code element anywhere under the root counts. A reply like
			// <r><Code>1</Code><Time>x</Time></r> gives code "1" and time "x".
			Node codeNode = codeList.item(0);
			NodeList timeList = rootEl.getElementsByTagName("Time");
			Node timeNode = timeList.item(0);
			// 判断code
			if (null != codeNode) {
				if (null != codeNode.getFirstChild()) {
					// Compared case-insensitively with "1". A missing Code, an empty Code or any
					// other text sets code to "0".
					if ("1".equalsIgnoreCase(codeNode.getFirstChild().getNodeValue())) {
						result.put("code", "1");
						// time is added only on success, and only when a Time element has text.
						if (null != timeNode && null != timeNode.getFirstChild()) {
							result.put("time", timeNode.getFirstChild().getNodeValue());
						}
					} else {
						result.put("code", "0");
					}
				} else {
					result.put("code", "0");
				}
			} else {
				result.put("code", "0");
			}
		} catch (Exception e) {
			// A parse failure leaves the map empty, with no "code" key.
			e.printStackTrace();
		}
		return result;
	}
}
