/*
 * The stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver). It answers by path, ignoring the host and the /app, /service, /zanbei or /shop
 * prefix; its state lives in memory, seeded at start from stubs/server/seed.json, and each reply is computed
 * from that state, the request's form params and its token header.
 *
 * The endpoints live in the classes of package stubserver.api (each implements Api); they are found on the
 * class path at start.
 *
 * Run on its own: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StandInServer
 * (port: the first argument, default 8080).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final Logger LOG = Logger.getLogger("stand-in server");

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final State state;

    public StandInServer(int port) throws IOException {
        state = State.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        for (Api api : findApis()) {
            api.register(this);
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Registers the reply for a path such as "/v1/mobile/user/login", or for one method on a path ("POST /"). */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** The path an app URL names, without the prefix before /api and without empty segments. */
    static String routeOf(String rawPath) {
        int api = rawPath.indexOf("/api/");
        String path = api >= 0 ? rawPath.substring(api + 4) : rawPath;
        return path.replaceAll("/+", "/").trim();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            Map<String, byte[]> files = new HashMap<>();
            request = new Request(exchange, routeOf(exchange.getRequestURI().getPath()), formOf(exchange, files), files, state);
            Route route = routes.get(exchange.getRequestMethod() + " " + request.path);
            if (route == null) {
                route = routes.get(request.path);
            }
            synchronized (state) {
                if (state.maintenance != null && !"/v1/checkService".equals(request.path)) {
                    reply = Reply.maintenance(state.maintenance);
                } else if (route == null) {
                    reply = Reply.notFound(request.path);
                } else {
                    reply = route.answer(request);
                }
            }
        } catch (Request.SessionExpired e) {
            reply = Reply.sessionExpired();
        } catch (RuntimeException e) {
            LOG.warning("failed on " + exchange.getRequestURI() + ": " + e);
            reply = Reply.v2Fail(String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body;
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** The query's and the body's params; of a multipart body, the parts with a file name go to files. */
    private static Map<String, String> formOf(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9), form, files);
            body.reset();
        }
        for (String part : new String[]{query, new String(body.toByteArray(), StandardCharsets.UTF_8)}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(key, value);
            }
        }
        return form;
    }

    /** Splits a multipart/form-data body: parts with a file name go to files as bytes, the others to form as text. */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        // ISO-8859-1 keeps one char per byte, so a part's bytes come back as they were sent
        String[] sections = ("\r\n" + new String(body, StandardCharsets.ISO_8859_1))
                .split(Pattern.quote("\r\n--" + boundary), -1);
        for (int i = 1; i < sections.length - 1; i++) {
            int start = sections[i].indexOf("\r\n\r\n");
            String headers = start < 0 ? "" : sections[i].substring(0, start);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] content = sections[i].substring(start + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** Every class of package stubserver.api that implements Api, from the class path. */
    private static List<Api> findApis() {
        List<Api> apis = new ArrayList<>();
        try {
            URL dir = StandInServer.class.getClassLoader().getResource("stubserver/api");
            File[] files = dir == null ? new File[0] : new File(dir.toURI()).listFiles();
            if (files == null) return apis;
            java.util.Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> type = Class.forName("stubserver.api." + name.substring(0, name.length() - 6));
                if (Api.class.isAssignableFrom(type) && !type.isInterface()) {
                    apis.add((Api) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the stand-in server's endpoints", e);
        }
        return apis;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(port);
        server.http.start();
        System.out.println("stand-in server on " + server.url() + " (run the app with -Dokgo.server=" + server.url() + ")");
    }
}
