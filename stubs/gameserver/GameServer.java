/*
 * Stand-in for the game's own server (get_user_info.php and callback_order_id.php), on 127.0.0.1.
 * 游戏服务器的替身：校验UC登录签名，生成订单号。
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	private final HttpServer server;
	private final String magicKey;
	private final AtomicInteger orderCount = new AtomicInteger();

	public GameServer(String magicKey) throws IOException {
		this.magicKey = magicKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	// 把配置里的地址指向本机的替身
	public String local(String url) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + URI.create(url).getPath();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String body = null;
		try {
			if (path.endsWith("get_user_info.php")) {
				body = userInfo(form);
			} else if (path.endsWith("callback_order_id.php")) {
				body = orderId(form);
			}
		} catch (JSONException e) {
			body = null;
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	// 登录校验：s 必须是 MD5(sid + magicKey)
	private String userInfo(Map<String, String> form) throws JSONException {
		String sid = form.get("sid");
		JSONObject answer = new JSONObject();
		if (sid == null || !md5(sid + magicKey).equals(form.get("s"))) {
			return answer.put("ret", 1).put("message", "sign error").toString();
		}
		JSONObject user = new JSONObject().put("ucid", "uc_" + sid).put("nickName", "player_" + sid);
		return answer.put("ret", 0).put("message", "ok").put("userinfo", user).toString();
	}

	// 订单号：accountid + serial + 流水号，不超过 orderLen
	private String orderId(Map<String, String> form) {
		String accountid = form.get("accountid");
		if (accountid == null || accountid.isEmpty()) {
			return "";
		}
		String id = accountid + "_" + form.get("serial") + "_" + orderCount.incrementAndGet();
		int len = Integer.parseInt(form.getOrDefault("orderLen", "30"));
		return id.length() > len ? id.substring(id.length() - len) : id;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
