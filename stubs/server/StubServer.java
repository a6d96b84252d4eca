/*
 * Stand-in for the app's backend, which is not here: a small working replacement on the JDK's
 * HttpServer. Users come from stubs/server/users.txt; tokens, keys, terminals and visits are kept
 * in memory. Every answer is {"state","status","data","msg"}; each request is logged to stdout.
 * Run alone: java stubs/server/StubServer.java [port]   (default 8088)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer implements HttpHandler {

	static final Path DIR = Path.of("stubs", "server");
	// users.txt columns: codeUser email nickname password initialised nameUser codeSex schoolYear
	// nameDepartment codeDepartment iconUser userCertifyUrl ("-" is empty)
	static final String[] COLUMNS = { "codeUser", "email", "nickname", "password", "initialised", "nameUser",
			"codeSex", "schoolYear", "nameDepartment", "codeDepartment", "iconUser", "userCertifyUrl" };

	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<Map<String, String>> users = new ArrayList<>();
	private final Map<String, String> tokens = new HashMap<>();// token -> codeUser
	private final Map<String, String> terminals = new HashMap<>();// imei -> device
	private final Set<String> loggedInImeis = new HashSet<>();
	private final List<String> visits = new ArrayList<>();
	private HttpServer http;

	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer();
		for (String line : Files.readAllLines(DIR.resolve("users.txt"), StandardCharsets.UTF_8)) {
			String[] cells = line.split("\t");
			if (line.startsWith("#") || cells.length != COLUMNS.length) {
				continue;
			}
			Map<String, String> user = new HashMap<>();
			for (int i = 0; i < cells.length; i++) {
				user.put(COLUMNS[i], "-".equals(cells[i]) ? "" : cells[i]);
			}
			server.users.add(user);
		}
		server.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.http.createContext("/", server);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		start(port);
		System.out.println("stub server on http://localhost:" + port);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		Map<String, String> logged = new LinkedHashMap<>(params);
		logged.remove("password");
		logged.remove("token");
		System.out.println(exchange.getRequestMethod() + " " + path + " " + logged);
		requests.add(path);

		if (path.equals("/splash.png")) {
			send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("splash.png")));
			return;
		}
		Map<String, String> data = new LinkedHashMap<>();
		String failure = null;
		switch (path) {
		case "/sns/login":
			failure = login(params, data);
			break;
		case "/sid/snsSplashService/vid/getLatestSplash":
			data.put("path", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/splash.png");
			break;
		case "/statistic/regTerminal/":
			String imei = params.getOrDefault("imei", "");
			terminals.put(imei, params.getOrDefault("device", ""));
			data.put("isTermReg", "1");
			data.put("isUserReg", loggedInImeis.contains(imei) ? "1" : "0");
			break;
		case "/statistic/sysAccess/":
			visits.add(params.toString());
			data.put("visits", String.valueOf(visits.size()));
			break;
		case "/sid/findPersonService/vid/userInfo":
			Map<String, String> user = find("codeUser", params.get("codeUser"));
			if (user == null) {
				failure = "用户不存在";
			} else {
				for (String key : new String[] { "codeUser", "nameUser", "codeSex", "iconUser", "userCertifyUrl" }) {
					data.put(key, user.get(key));
				}
			}
			break;
		default:
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		StringBuilder json = new StringBuilder("{\"state\":\"").append(failure == null ? "1" : "0")
				.append("\",\"status\":\"").append(failure == null ? "ok" : "error").append("\",\"data\":{");
		for (Map.Entry<String, String> entry : data.entrySet()) {
			json.append(json.charAt(json.length() - 1) == '{' ? "" : ",").append(quote(entry.getKey())).append(":")
					.append(quote(entry.getValue()));
		}
		json.append("},\"msg\":").append(quote(failure == null ? "" : failure)).append("}");
		send(exchange, 200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private String login(Map<String, String> params, Map<String, String> data) {
		String name = params.getOrDefault("name", "");
		Map<String, String> user = find("email", name);
		if (user == null) {
			user = find("nickname", name);
		}
		if (user == null) {
			return "用户不存在";
		}
		String code = user.get("codeUser");
		boolean byPassword = user.get("password").equals(params.get("password"));
		boolean byToken = "auto".equals(params.get("type")) && code.equals(tokens.get(params.get("token")));
		if (!byPassword && !byToken) {
			return "密码错误";
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, code);
		if (params.containsKey("imei")) {
			loggedInImeis.add(params.get("imei"));
		}
		data.put("token", token);
		data.put("codeUser", code);
		data.put("key", UUID.randomUUID().toString().replace("-", ""));
		if (!"1".equals(user.get("initialised"))) {
			for (String key : new String[] { "nameUser", "schoolYear", "nameDepartment", "codeSex", "codeDepartment" }) {
				data.put(key, user.get(key));
			}
		}
		return null;
	}

	private Map<String, String> find(String column, String value) {
		for (Map<String, String> user : users) {
			if (!user.get(column).isEmpty() && user.get(column).equals(value)) {
				return user;
			}
		}
		return null;
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
