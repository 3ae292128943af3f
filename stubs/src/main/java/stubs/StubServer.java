/*
 * The apps' server replacement (their PHP server cannot be had). It answers each form-encoded POST by
 * the script name at the end of the path, whatever the host or folder, from its data file
 * (stubs/data.json), keeping views, likes and comments in memory from that start; other paths get
 * its placeholder images (stubs/img). It listens on 127.0.0.1:80, where stubs/hosts points the apps'
 * host names. A page past the end, an unknown id or script answer an empty body.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
	private static final int PAGE_SIZE = 10;
	/** Each script request served, as "script {form}", oldest first. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server;
	private static JSONArray categories, ads;
	private static List<JSONObject> videos, comments;

	private StubServer() {
	}

	/** Loads the data file afresh and starts serving; does nothing while already serving. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			JSONObject data = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
			categories = data.getJSONArray("categories");
			ads = data.getJSONArray("ads");
			videos = list(data.getJSONArray("videos"));
			comments = list(data.getJSONArray("comments"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		requests.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The video as the server now answers it, or null for an unknown id. */
	public static synchronized JSONObject video(String id) throws JSONException {
		JSONObject video = find(videos, "id", id);
		return video == null ? null : answer(video);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String script = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		String type = "image/png";
		if (script.endsWith(".php")) {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			requests.add(script + " " + form);
			try {
				body = script(script, form).getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			type = "application/json; charset=utf-8";
		} else {
			body = resource("img/" + script);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized String script(String script, Map<String, String> form) throws JSONException {
		String id = form.get("id");
		switch (script) {
		case "danhsach_album.php":
			return categories.toString();
		case "get_list_video_by_danhmuc.php":
			return page(answers(filter(videos, "category", id)), form);
		case "get_list_video_oder_by_view_count.php":
			List<JSONObject> hot = new ArrayList<JSONObject>(videos);
			hot.sort((a, b) -> b.optInt("view_count") - a.optInt("view_count"));
			return page(answers(hot), form);
		case "get_video_by_id.php":
			return count(id, "view_count");
		case "like_video.php":
			return count(id, "count_like");
		case "comment_video.php":
			if (find(videos, "id", id) == null) {
				return "";
			}
			JSONObject comment = new JSONObject();
			comment.put("id", String.valueOf(comments.size() + 1));
			comment.put("video", id);
			comment.put("content", form.get("content"));
			comments.add(comment);
			return count(id, null);
		case "get_list_comment_by_id.php":
			List<JSONObject> newestFirst = new ArrayList<JSONObject>();
			for (JSONObject c : filter(comments, "video", id)) {
				newestFirst.add(0, new JSONObject().put("id", c.getString("id")).put("content", c.getString("content")));
			}
			return page(newestFirst, form);
		case "get_ad_google.php":
			return ads.toString();
		default:
			return "";
		}
	}

	/** Adds one to the video's field (none when field is null) and answers it as a one-element array. */
	private static String count(String id, String field) throws JSONException {
		JSONObject video = find(videos, "id", id);
		if (video == null) {
			return "";
		}
		if (field != null) {
			video.put(field, video.getInt(field) + 1);
		}
		return new JSONArray().put(answer(video)).toString();
	}

	private static JSONObject answer(JSONObject video) throws JSONException {
		JSONObject out = new JSONObject();
		for (String key : new String[] { "id", "title", "image", "link", "view_count", "count_like" }) {
			out.put(key, video.getString(key));
		}
		out.put("count_comment", String.valueOf(filter(comments, "video", video.getString("id")).size()));
		return out;
	}

	private static List<JSONObject> answers(List<JSONObject> list) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject video : list) {
			out.add(answer(video));
		}
		return out;
	}

	private static String page(List<JSONObject> list, Map<String, String> form) {
		int page;
		try {
			page = Integer.parseInt(form.getOrDefault("page", "1"));
		} catch (NumberFormatException e) {
			return "";
		}
		int from = (page - 1) * PAGE_SIZE;
		if (from < 0 || from >= list.size()) {
			return "";
		}
		return new JSONArray(list.subList(from, Math.min(from + PAGE_SIZE, list.size()))).toString();
	}

	private static List<JSONObject> filter(List<JSONObject> list, String key, String value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : list) {
			if (o.optString(key).equals(value)) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		List<JSONObject> found = filter(list, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			out.add(array.getJSONObject(i));
		}
		return out;
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream(name)) {
			return in == null ? new byte[0] : in.readAllBytes();
		}
	}
}
