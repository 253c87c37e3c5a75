/*
 * Stand-in for the app's backend at MainActivity.LinkURL, which is not here: a small working server
 * on 127.0.0.1, written from the calls that the app sends. Every call is a form POST to a path, and
 * every reply is {"success":{"message":...,"data":...}}. State lives in memory while it runs.
 * Start it alone with: mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendStub -Dexec.args=8888
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStub {

    static final int PAGE = 20;
    static final int STORE_PAGE = 10;

    /** One post, text or picture, with the names of those who liked it. */
    static class Post {
        String post_id, url, desc_text, personGivenName, personPhoto, tokenfcm;
        List<String> likers = new ArrayList<>();
    }

    final List<Post> posts = new ArrayList<>();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, String> scores = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** What users_like would push through FCM, which is not here. */
    public final List<String> notifications = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new BackendStub().start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    public BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = files.containsKey(path) ? files.get(path) : resource(path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
                return;
            }
            Map<String, String> form = form(exchange.getRequestBody());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonElement data = answer(path, form, base);
            if (data == null) {
                send(exchange, 404, reply("not found", new JsonArray()), "application/json");
            } else {
                send(exchange, 200, reply("ok", data), "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, reply(String.valueOf(e.getMessage()), new JsonArray()), "application/json");
        }
    }

    /** The reply's data, or for the feed the whole success object; null for an unknown path. */
    JsonElement answer(String path, Map<String, String> form, String base) {
        switch (path) {
            case "add_users": {
                users.put(form.get("personEmail"), form);
                return new JsonArray();
            }
            case "upload_image": {
                Post post = new Post();
                post.post_id = form.get("post_id");
                post.desc_text = form.get("desc");
                post.personGivenName = form.get("personGivenName");
                post.personPhoto = form.get("personPhoto");
                post.tokenfcm = form.get("token_fcm");
                String base64 = form.get("base64_file");
                if ("a".equals(base64)) {
                    post.url = "";
                } else {
                    post.url = "uploads/" + post.post_id;
                    files.put(post.url, Base64.getMimeDecoder().decode(base64));
                }
                posts.add(post);
                return array(object("url", post.url));
            }
            case "two/get_image_url":
                return feed(form);
            case "users_like": {
                String name = form.get("mpersonGivenName");
                for (Post post : posts) {
                    if (post.post_id.equals(form.get("post_id"))) {
                        post.likers.add(name);
                        notifications.add(form.get("TokenNofi") + ": " + name + " Liked Your Post");
                    }
                }
                return new JsonArray();
            }
            case "get_proud_maratha": {
                List<Post> liked = new ArrayList<>();
                for (Post post : posts) {
                    if (!post.url.isEmpty() && !post.likers.isEmpty()) {
                        liked.add(post);
                    }
                }
                liked.sort(Comparator.comparingInt((Post post) -> -post.likers.size()));
                JsonArray data = new JsonArray();
                for (Post post : liked) {
                    data.add(object("url", base + post.url, "personPhoto", post.personPhoto,
                            "personGivenName", post.personGivenName));
                }
                return data;
            }
            case "update_score": {
                scores.put(form.get("personEmail"), form.get("userscore"));
                return new JsonArray();
            }
            case "get_users_score": {
                String score = scores.get(form.get("personEmail"));
                return array(object("user_score", score == null ? "0" : score));
            }
            case "storeItem": {
                JsonArray products = JsonParser.parseReader(new InputStreamReader(
                        BackendStub.class.getResourceAsStream("store.json"), StandardCharsets.UTF_8)).getAsJsonArray();
                int offset = Integer.parseInt(form.get("offset").trim());
                JsonArray data = new JsonArray();
                for (int i = offset; i < Math.min(offset + STORE_PAGE, products.size()); i++) {
                    JsonObject product = products.get(i).getAsJsonObject();
                    product.addProperty("productphoto", base + "backend/store/" + product.get("productphoto").getAsString());
                    data.add(product);
                }
                return data;
            }
            default:
                return null;
        }
    }

    /** A page of 20 posts, newest first, with the likes that Upload_Status reads beside them. */
    private JsonObject feed(Map<String, String> form) {
        int offset = Integer.parseInt(form.get("offset").trim());
        Map<String, String> user = users.get(form.get("personEmail"));
        String name = user == null ? null : user.get("personGivenName");
        JsonArray data = new JsonArray();
        JsonArray likedUsers = new JsonArray();
        List<String> likedIds = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (post.likers.contains(name)) {
                likedIds.add(post.post_id);
            }
            int newest = posts.size() - 1 - i;
            if (newest >= offset && newest < offset + PAGE) {
                data.add(object("url", post.url, "desc_text", post.desc_text, "post_id", post.post_id,
                        "personGivenName", post.personGivenName, "personPhoto", post.personPhoto,
                        "tokenfcm", post.tokenfcm));
                for (String liker : post.likers) {
                    likedUsers.add(object("post_id", post.post_id, "personName", liker));
                }
            }
        }
        JsonArray nameId = new JsonArray();
        for (Map<String, String> person : users.values()) {
            nameId.add(object("personId", person.get("personId"), "personGivenName", person.get("personGivenName")));
        }
        JsonObject success = new JsonObject();
        if (offset == 0 || offset < posts.size()) {
            // A page past the last post has no "data": that is how the app knows the feed ended.
            success.add("data", data);
        }
        success.add("data_likes", array(object("post_id", String.join(";", likedIds))));
        success.add("liked_user", likedUsers);
        success.add("name_id", nameId);
        return success;
    }

    private static byte[] resource(String path) throws IOException {
        if (!path.startsWith("backend/store/")) {
            return null;
        }
        try (InputStream in = BackendStub.class.getResourceAsStream("/" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static JsonArray array(JsonObject... objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) {
            array.add(object);
        }
        return array;
    }

    private static byte[] reply(String message, JsonElement data) {
        JsonObject success = new JsonObject();
        if (data.isJsonObject()) {
            success = data.getAsJsonObject();
        } else {
            success.add("data", data);
        }
        success.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("success", success);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(readAll(body), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
