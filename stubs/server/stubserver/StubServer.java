/*
 * Stand-in for the video search service, a server that can't be had here, and host of the files
 * the app's data points at (wallpapers, thumbnails, audio tracks) and of the video player pages.
 * It serves on localhost:18089 from stubs/server: videos.json is its data, files/ its files.
 *
 * GET /youtube/v3/search?q=..&maxResults=..&pageToken=..  the videos whose titles hold every word
 *     of q, one page at a time; nextPageToken is left out on the last page
 * GET /files/<name>   a file of files/
 * GET /embed/<id>     the player page of a video
 *
 * Tests and the start command run it in their own JVM; `main` runs it alone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers search, file and player-page requests from videos.json and files/ through one static
 * HttpServer that start creates once per JVM and stop releases; search and embed reread
 * videos.json on every request.
 */
public class StubServer {
    public static final int PORT = 18089;
    /** Search requests answered since the server started. */
    public static final AtomicInteger searchRequests = new AtomicInteger();

    private static final File ROOT = new File("stubs/server");
    private static final Gson GSON = new Gson();
    private static HttpServer sServer;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on http://localhost:" + PORT + "/");
    }

    public static synchronized void start() throws IOException {
        if (sServer != null)
            return;
        try {
            sServer = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException e) {
            return; // already serving, started from another class loader of this run
        }
        sServer.createContext("/youtube/v3/search", StubServer::search);
        sServer.createContext("/files/", StubServer::file);
        sServer.createContext("/embed/", StubServer::embed);
        sServer.setExecutor(Executors.newCachedThreadPool());
        sServer.start();
    }

    public static synchronized void stop() {
        if (sServer != null)
            sServer.stop(0);
        sServer = null;
    }

    private static List<Map<String, String>> videos() throws IOException {
        try (Reader reader = new FileReader(new File(ROOT, "videos.json"))) {
            return GSON.fromJson(reader, new TypeToken<List<Map<String, String>>>() {}.getType());
        }
    }

    private static void search(HttpExchange exchange) throws IOException {
        searchRequests.incrementAndGet();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        // No API key is asked for, whereas the YouTube Data API refuses searches without a key or
        // OAuth token.
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        int size, start;
        try {
            size = Integer.parseInt(params.getOrDefault("maxResults", "5"));
            // Page tokens here are "p" plus a result offset, where the YouTube Data API gives
            // opaque tokens.
            start = params.containsKey("pageToken") ? Integer.parseInt(params.get("pageToken").substring(1)) : 0;
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"Invalid value\"}}".getBytes("UTF-8"));
            return;
        }

        String[] words = params.getOrDefault("q", "").toLowerCase(Locale.US).trim().split("\\s+");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> video : videos()) {
            boolean matches = true;
            for (String word : words)
                matches &= video.get("title").toLowerCase(Locale.US).contains(word);
            if (matches)
                found.add(video);
        }

        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<Object> items = new ArrayList<>();
        for (Map<String, String> video : found.subList(Math.min(start, found.size()), Math.min(start + size, found.size()))) {
            Map<String, Object> snippet = new LinkedHashMap<>();
            snippet.put("title", video.get("title"));
            snippet.put("thumbnails", map("high", map("url", base + "/files/" + video.get("thumb"))));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", map("videoId", video.get("videoId")));
            item.put("snippet", snippet);
            items.add(item);
        }
        // Only nextPageToken and items are sent, while the real search response also carries kind,
        // etag and pageInfo.
        Map<String, Object> answer = new LinkedHashMap<>();
        if (start + size < found.size())
            answer.put("nextPageToken", "p" + (start + size));
        answer.put("items", items);
        send(exchange, 200, "application/json", GSON.toJson(answer).getBytes("UTF-8"));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(ROOT, "files/" + name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
            return;
        }
        send(exchange, 200, name.endsWith(".wav") ? "audio/wav" : "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void embed(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/embed/".length());
        for (Map<String, String> video : videos()) {
            if (video.get("videoId").equals(id)) {
                String page = "<html><body><h3>" + video.get("title") + "</h3><img src=\"/files/" + video.get("thumb") + "\"></body></html>";
                send(exchange, 200, "text/html", page.getBytes("UTF-8"));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
