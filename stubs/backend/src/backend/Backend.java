/*
 * Stand-in for the courier company's server (the app only talks to it at fixed http://<host>.example/... URLs,
 * and that server can't be had). A small JDK HTTP server on 127.0.0.1; the JVM's http.proxyHost/http.proxyPort
 * point the app's fixed URLs at it, and it routes on the path alone (the host is ignored).
 * Data comes from stubs/backend/data.json; every start begins from that seed (fresh state).
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

	private final HttpServer server;
	private final Store store;

	private Backend(HttpServer server, Store store) {
		this.server = server;
		this.store = store;
	}

	/** Starts the server on a free port with fresh data, and points the JVM's HTTP proxy at it. */
	public static Backend start() throws IOException {
		Store store = new Store(dataFile());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final Backend backend = new Backend(server, store);
		server.createContext("/", backend::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		return backend;
	}

	/** Stops the server and clears the proxy properties. */
	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	// ---- read methods for tests (copies of what the server stored) ----

	/** Stored scans of a type (e.g. "receivingScan"; null = any type) whose ordernumber or carnumber is number (null = any). */
	public List<JsonObject> scans(String type, String number) {
		return store.scans(type, number);
	}

	/** The worker (login) row for an account name, e.g. one made by registByTel; null if none. */
	public JsonObject worker(String username) {
		return store.worker(username);
	}

	/** The push token stored for a worker id by upworkertoken; null if none. */
	public String token(int workerId) {
		return store.token(workerId);
	}

	/** The verification code last handed out for a phone by getTelCode; null if none. */
	public String telCode(String tel) {
		return store.telCode(tel);
	}

	/** A pickup order as it is now (state, dispatchworkerid, num ...); null if unknown. */
	public JsonObject pickupOrder(long id) {
		return store.pickupOrder(id);
	}

	/** The APK bytes served at the version record's downloadurl. */
	public byte[] apk() {
		synchronized (store) {
			return store.apkBytes();
		}
	}

	/** For tests: publishes a version record with this version code and state (1 = mandatory update). */
	public void setVersion(int vercode, int state) {
		synchronized (store) {
			store.setVersion(vercode, state);
		}
	}

	// ---- transport ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<>();
			parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0) {
				if (type != null && type.toLowerCase().startsWith("multipart/")) {
					parseMultipart(body, type, params);
				} else {
					parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), params);
				}
			}
			Store.Reply reply;
			synchronized (store) {
				reply = store.call(path, params);
			}
			if (reply == null) {
				send(ex, 404, "text/plain;charset=utf-8", "no such operation".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, reply.contentType, reply.body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** a=1&b=2 (raw, percent-encoded UTF-8); the first value of a name wins. */
	private static void parseUrlEncoded(String raw, Map<String, String> params) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				name = URLDecoder.decode(name, "UTF-8");
				value = URLDecoder.decode(value, "UTF-8");
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
			if (!params.containsKey(name)) {
				params.put(name, value);
			}
		}
	}

	/** multipart/form-data: text parts only (the app attaches no files). */
	private static void parseMultipart(byte[] body, String contentType, Map<String, String> params) {
		String boundary = null;
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		// ISO-8859-1 keeps one char per byte, so the part bodies can be turned back into UTF-8 bytes.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String[] parts = text.split("--" + java.util.regex.Pattern.quote(boundary));
		for (String part : parts) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String value = part.substring(headerEnd + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (m.find() && !params.containsKey(m.group(1))) {
				params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static File dataFile() {
		String p = System.getProperty("backend.data");
		if (p != null) {
			return new File(p);
		}
		return new File("stubs/backend/data.json");
	}
}
