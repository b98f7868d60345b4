// Stand-in of the ad server for local runs and tests: a small HTTP server on the JDK's
// com.sun.net.httpserver that serves ads from an inventory file. It is not the real ad server.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdServer {
    /** The settings the library sends, in the order they are printed. */
    public static final String[] SETTINGS = {"age", "gender", "dob", "city", "country", "email",
            "partnerid", "storefrontid", "testmode", "showat"};

    private final Properties inventory;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private volatile String lastRequest;
    private volatile String lastWatched;

    /** Binds to the loopback interface; port 0 picks a free port (see {@link #port()}). */
    public AdServer(int port, Properties inventory) throws IOException {
        this.inventory = inventory;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public int port() { return server.getAddress().getPort(); }

    /** The base URL of this server, ending with '/'. */
    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public int impressions(String zone) { return impressions.getOrDefault(zone, 0); }

    public int requests(String zone) { return requests.getOrDefault(zone, 0); }

    /** The last ad request as printed, without "request ", e.g. "zone=banner age=30", or null. */
    public String lastRequest() { return lastRequest; }

    /** The last watched-time report as printed, without "watched ", e.g. "zone=video time=3,12 total=15 s", or null. */
    public String lastWatched() { return lastWatched; }

    public static Properties defaultInventory() throws IOException {
        Properties p = new Properties();
        try (InputStream in = AdServer.class.getResourceAsStream("/adserver/inventory.properties")) {
            if (in == null) throw new IOException("adserver/inventory.properties is not on the class path");
            p.load(in);
        }
        return p;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Properties inv;
        if (args.length > 1) {
            inv = new Properties();
            try (InputStream in = new FileInputStream(args[1])) { inv.load(in); }
        } else {
            inv = defaultInventory();
        }
        AdServer s = new AdServer(port, inv);
        s.start();
        System.out.println("ad server stand-in on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
            if (path.equals("/ad")) {
                ad(ex, q, base);
            } else if (path.equals("/impression")) {
                String zone = q.getOrDefault("zone", "");
                int n = impressions.merge(zone, 1, Integer::sum);
                System.out.println("impression zone=" + zone + " (" + n + " in all)");
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mediatime")) {
                lastWatched = "zone=" + q.getOrDefault("zone", "") + " time=" + q.getOrDefault("time", "")
                        + " total=" + q.getOrDefault("total", "") + " s";
                System.out.println("watched " + lastWatched);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && inventory.getProperty("media." + path.substring(7)) != null) {
                int size = Integer.parseInt(inventory.getProperty("media." + path.substring(7)).trim());
                byte[] b = new byte[size];
                for (int i = 0; i < size; i++) b[i] = (byte) i;
                send(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : "video/3gpp", b);
            } else if (path.startsWith("/page/") && inventory.getProperty("page." + path.substring(6)) != null) {
                String html = inventory.getProperty("page." + path.substring(6)).replace("${base}", base);
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void ad(HttpExchange ex, Map<String, String> q, String base) throws IOException {
        String zone = q.getOrDefault("zone", "");
        StringBuilder line = new StringBuilder("zone=").append(zone);
        for (String s : SETTINGS) {
            if (q.containsKey(s)) line.append(' ').append(s).append('=').append(q.get(s));
        }
        lastRequest = line.toString();
        requests.merge(zone, 1, Integer::sum);
        System.out.println("request " + lastRequest);
        String key = "zone." + zone + ".";
        String type = inventory.getProperty(key + "type");
        if (type == null) {
            send(ex, 200, "text/html; charset=UTF-8", new byte[0]);
            return;
        }
        String markup = inventory.getProperty(key + "markup", "");
        for (String s : SETTINGS) markup = markup.replace("${" + s + "}", escape(q.getOrDefault(s, "")));
        markup = markup.replace("${zone}", escape(zone)).replace("${base}", base);
        boolean isStatic = Boolean.parseBoolean(inventory.getProperty(key + "static", "false"));
        var h = ex.getResponseHeaders();
        h.set("X-Zone-Type", type);
        h.set("X-Inventory-Type", inventory.getProperty(key + "inventory", "Application"));
        h.set("X-Impression-Url", base + "impression?zone=" + zone);
        h.set("X-Static-Ad", String.valueOf(isStatic));
        if (isStatic) h.set("X-Static-Ad-File", inventory.getProperty(key + "staticFile", ""));
        h.set("X-Static-Ad-Only-On-Failure", inventory.getProperty(key + "staticOnlyOnFailure", "false"));
        send(ex, 200, "text/html; charset=UTF-8", markup.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
