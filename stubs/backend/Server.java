/*
 * Replacement for the app's backend server: a small HTTP server on 127.0.0.1:80 answering by
 * path, whatever the host name. A POST (form fields or multipart/form-data, UTF-8) gets the JSON
 * that Backend computes; a GET of a picture gets a plain solid-colour PNG placeholder, or the
 * file uploaded under that path; a GET of an item's page gets a bare HTML page with its name.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {
	private static HttpServer server;
	private static Backend backend;

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend listening on 127.0.0.1:80");
		Thread.currentThread().join();
	}

	/**
	 * Starts the server once per JVM; later calls do nothing. Its threads are daemons, so it does
	 * not keep the JVM alive once the caller is done.
	 */
	public static synchronized void start() {
		if (server != null) return;
		backend = new Backend();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", Server::exchange);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread takes its daemon state from the thread that starts the server.
		Thread starter = new Thread(server::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ex.getRequestMethod().equals("GET")) {
				get(ex, path);
				return;
			}
			Backend.Fields fields = new Backend.Fields();
			Map<String, byte[]> files = new HashMap<>();
			if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), fields);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(body, type, fields, files);
			else form(new String(body, StandardCharsets.UTF_8), fields);
			String name = path.replaceAll("^/+|/+$", "");
			Backend.Reply r = backend.handle(name, fields, files);
			send(ex, r.code, "application/json; charset=UTF-8", r.body.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void get(HttpExchange ex, String path) throws IOException {
		byte[] file = backend.uploads.get(path);
		String page = backend.pages.get(path);
		if (file != null) {
			send(ex, 200, "image/png", file);
		} else if (path.matches("(?i).*\\.(png|jpe?g)")) {
			send(ex, 200, "image/png", placeholder(path));
		} else if (page != null) {
			String html = "<html><head><meta charset=\"UTF-8\"><title>" + page + "</title></head><body><h1>" + page
					+ "</h1></body></html>";
			send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	/** A 160x120 PNG of one colour, picked from the path so that different pictures differ. */
	static byte[] placeholder(String path) throws IOException {
		Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[160 * 120];
		Arrays.fill(px, c.getRGB());
		img.setRGB(0, 0, 160, 120, px, 0, 160);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** application/x-www-form-urlencoded, UTF-8; a name without "=" has the value "". */
	private static void form(String text, Map<String, String> fields) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
	private static final Pattern CHARSET = Pattern.compile("(?i)charset=\"?([\\w.:-]+)");

	/** multipart/form-data: parts with a file name go to files, the others to fields. */
	private static void multipart(byte[] b, String type, Map<String, String> fields, Map<String, byte[]> files) {
		Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
		if (!bm.find()) return;
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') break;
			start += 2;
			int next = indexOf(b, delim, start), head = indexOf(b, blank, start);
			if (next < 0 || head < 0 || head > next) break;
			String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
			Matcher n = NAME.matcher(headers), fn = FILENAME.matcher(headers), cs = CHARSET.matcher(headers);
			if (n.find()) {
				if (fn.find()) files.put(n.group(1), content);
				else fields.put(n.group(1), new String(content, cs.find() ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] b, byte[] what, int from) {
		outer:
		for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}
}
