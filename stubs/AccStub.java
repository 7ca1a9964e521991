// Stand-in for the ACC access-control SOAP service, which can't be had here: it is not the real server.
// It answers the operations that alratro.portal.acc.service.*Client call, from stubs/acc-data.xml,
// keeping issued tokens and edits in memory, on the endpoint named in accFilePath.properties.
// Start it from the project's root with the JDK alone: java stubs/AccStub.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AccStub {
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static Document data;
	static String namespace;
	static Map<String, Element> tokens = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		settings.load(new FileInputStream("WebContent/WEB-INF/classes/accFilePath.properties"));
		namespace = settings.getProperty("namespace");
		URL endpoint = new URL(settings.getProperty("endpoint"));
		data = parse(new FileInputStream("stubs/acc-data.xml"));
		HttpServer server = HttpServer.create(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), 0);
		server.createContext(endpoint.getPath(), AccStub::serve);
		server.start();
		System.out.println("ACC stand-in serving " + endpoint);
	}

	static void serve(HttpExchange exchange) throws java.io.IOException {
		String op = "?", body;
		int status = 200;
		try {
			Element request = children(parse(exchange.getRequestBody()).getElementsByTagNameNS(SOAP, "Body").item(0)).get(0);
			op = request.getLocalName();
			Map<String, String> params = new HashMap<>();
			for (Element p : children(request)) {
				params.put(p.getLocalName(), "true".equals(p.getAttributeNS(XSI, "nil")) ? null : p.getTextContent());
			}
			String result = call(op, params);
			body = "<" + op + "Response xmlns=\"" + namespace + "\"><" + op + "Result"
					+ (result == null ? " xsi:nil=\"true\"/>" : ">" + escape(result) + "</" + op + "Result>")
					+ "</" + op + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		System.out.println(op + " -> " + status);
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\" xmlns:xsi=\"" + XSI
				+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	static String call(String op, Map<String, String> p) {
		Element user = find("UserInfo", "Login", p.get("userLogin"));
		switch (op) {
		case "Login":
			if (user == null || !text(user, "Password").equals(p.get("userPwd"))) return null;
			String token = UUID.randomUUID().toString();
			tokens.put(token, user);
			return token;
		case "LogOut":
			tokens.remove(p.get("userToken"));
			return null;
		case "ModifyUserPassword":
			if (user == null || !text(user, "Password").equals(p.get("oldPwd"))) return "false";
			set(user, "Password", p.get("newPwd"));
			return "true";
		case "ModifyUserInfo":
			if (user == null) return "false";
			set(user, "Name", p.get("userName"));
			set(user, "Description", p.get("userDescription"));
			return "true";
		case "ModifyDetailUserInfo":
			if (user == null) return "false";
			set(user, "EMail", p.get("userEmail"));
			set(user, "MobilePhone", p.get("userMobilePhone"));
			set(user, "OfficePhone", p.get("userOfficePhone"));
			return "true";
		}
		user = tokens.get(p.get("userToken"));
		if (user == null) throw new IllegalArgumentException("invalid userToken");
		switch (op) {
		case "GetUserInfo":
			return xml(user);
		case "GetGroupInfo":
			return xml(find("GroupInfo", "ID", p.get("groupID")));
		case "GetUserStratageList":
			StringBuilder list = new StringBuilder("<StrategyList>");
			for (Element s : strategies(find("UserInfo", "ID", p.get("userID")))) list.append(xml(s));
			return list.append("</StrategyList>").toString();
		case "CheckUserPower":
			for (Element s : strategies(user)) {
				if (text(s, "Name").equals(p.get("powerName"))) return "true";
			}
			return "false";
		}
		throw new IllegalArgumentException("unknown operation " + op);
	}

	static Element find(String tag, String field, String value) {
		for (Element e : children(data.getDocumentElement())) {
			if (e.getTagName().equals(tag) && text(e, field).equals(value)) return e;
		}
		return null;
	}

	static List<Element> strategies(Element user) {
		List<Element> list = new ArrayList<>();
		if (user == null) return list;
		for (String id : user.getAttribute("strategies").split(" ")) list.add(find("StrategyInfo", "ID", id));
		return list;
	}

	static Element field(Element e, String name) {
		return (Element) e.getElementsByTagName(name).item(0);
	}

	static String text(Element e, String name) {
		return field(e, name).getTextContent();
	}

	// a nil value clears the field
	static void set(Element e, String name, String value) {
		field(e, name).setTextContent(value == null ? "" : value);
	}

	static String xml(Element e) {
		if (e == null) throw new IllegalArgumentException("not found");
		StringBuilder s = new StringBuilder("<" + e.getTagName() + ">");
		for (Element c : children(e)) {
			s.append("<" + c.getTagName() + ">" + escape(c.getTextContent()) + "</" + c.getTagName() + ">");
		}
		return s.append("</" + e.getTagName() + ">").toString();
	}

	static List<Element> children(Node n) {
		List<Element> list = new ArrayList<>();
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) list.add((Element) c);
		}
		return list;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}
}
