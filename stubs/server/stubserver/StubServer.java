package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the "DS" that the code reaches at its example hosts, e.g.
 * https://www.backend.example/): one small HTTP server on 127.0.0.1 with an ephemeral port, for the
 * tests and the start command. It answers each request from the data files it ships in
 * stubs/server/data (codes and e-mails are looked up; unknown ones get the backend's error
 * replies); nothing is canned. Point the app at it through the override setting of app.ApiConfig:
 * {@code server.pointApiConfigHere()} (scheme "http", host "127.0.0.1:PORT", no path); close()
 * takes the override back.
 *
 * Endpoints live in a route table: each area of the app has a class with a static {@code register(Routes)}
 * (see ActivationRoutes) and one line in {@link #PARTS}. Patterns are paths below the base URL,
 * with {name} segments bound into {@link Request#params}.
 */
public final class StubServer implements AutoCloseable {

    /** The route sets, one class an area of the app. */
    private static final List<java.util.function.Consumer<Routes>> PARTS = List.of(
            ActivationRoutes::register,
            AgendaRoutes::register,
            ModelsRoutes::register,
            ConversationRoutes::register,
            NotesRoutes::register,
            FeedRoutes::register,
            NavScreensRoutes::register,
            BrandingRoutes::register,
            InvitationRoutes::register,
            ApiRoutes::register,
            DocStoreRoutes::register,
            AppLockRoutes::register,
            LiveStreamRoutes::register,
            ClapsRoutes::register,
            AnalyticsRoutes::register,
            EventApiRoutes::register
    );

    /** Path below which the API lives (ApiConfig's default base URL has none). */
    public static final String BASE_PATH = "/";

    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /** The route table: method + path pattern → handler. */
    public static final class Routes {
        private final List<Route> routes = new ArrayList<>();

        public Routes add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern.split("/"), handler));
            return this;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request as the handlers see it. */
    public static final class Request {
        public final StubServer server;
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        private final HttpExchange exchange;
        public final byte[] body;

        Request(StubServer server, HttpExchange exchange, String path, Map<String, String> params,
                Map<String, String> query, byte[] body) {
            this.server = server;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.params = params;
            this.query = query;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as JSON; an empty object when there is none. */
        public JsonNode json() throws IOException {
            return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        }
    }

    /** A reply: status, headers and body. */
    public static final class Reply {
        public final int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        public Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(int status, Object value) throws IOException {
            Reply reply = new Reply(status, JSON.writeValueAsBytes(value));
            reply.headers.put("Content-Type", "application/json");
            return reply;
        }

        /** The backend's error body: {"error_code": code, "error": text}. */
        public static Reply error(int status, int errorCode, String text) throws IOException {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error_code", errorCode);
            body.put("error", text);
            return json(status, body);
        }

        public static Reply empty(int status) {
            return new Reply(status, new byte[0]);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final List<Route> routes;
    private final Path dataDir;
    private final Map<String, JsonNode> data = new LinkedHashMap<>();
    /** Requests served, as "METHOD /path", so tests can tell what the app asked. */
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, List<Route> routes, Path dataDir) {
        this.http = http;
        this.routes = routes;
        this.dataDir = dataDir;
    }

    private static StubServer shared;

    /**
     * The one server of this test run, started on first use and pointed at by ApiConfig. The app
     * builds some endpoint URLs once (ApiClient's companion), so all tests share one address.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> shared.http.stop(0)));
        }
        return shared.pointApiConfigHere();
    }

    /** Starts a server on 127.0.0.1 with a free port, serving every part's routes. */
    public static StubServer start() throws IOException {
        Routes table = new Routes();
        for (java.util.function.Consumer<Routes> part : PARTS) part.accept(table);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer server = new StubServer(http, table.routes, findDataDir());
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** Host and port, "127.0.0.1:PORT": the value for ApiConfig.overrideHost. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Base URL of the API, ending in "/", e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://" + host() + BASE_PATH;
    }

    /** Points the app's API calls here through app.ApiConfig's override scheme/host/path. */
    public StubServer pointApiConfigHere() {
        app.ApiConfig.setOverrideScheme("http");
        app.ApiConfig.setOverrideHost(host());
        app.ApiConfig.setOverridePath("");
        return this;
    }

    /** A data file of stubs/server/data (name without ".json"), read once. */
    public synchronized JsonNode data(String name) throws IOException {
        JsonNode node = data.get(name);
        if (node == null) {
            node = JSON.readTree(dataDir.resolve(name + ".json").toFile());
            data.put(name, node);
        }
        return node;
    }

    /** Stops the server and takes the ApiConfig override back if it points here. */
    @Override
    public void close() {
        if (host().equals(app.ApiConfig.getOverrideHost())) {
            app.ApiConfig.setOverrideScheme("");
            app.ApiConfig.setOverrideHost("");
            app.ApiConfig.setOverridePath("");
        }
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String rawPath = exchange.getRequestURI().getRawPath();
            served.add(exchange.getRequestMethod() + " " + rawPath);
            Reply reply;
            if (!rawPath.startsWith(BASE_PATH)) {
                reply = Reply.error(404, 404, "not found");
            } else {
                reply = dispatch(exchange, rawPath.substring(BASE_PATH.length()));
            }
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            boolean noBody = reply.body.length == 0 || reply.status == 304 || reply.status == 204;
            exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private Reply dispatch(HttpExchange exchange, String relative) throws IOException {
        String[] path = relative.split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.match(route.method, path) != null) pathKnown = true;
            Map<String, String> params = route.match(exchange.getRequestMethod(), path);
            if (params == null) continue;
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(this, exchange, relative, params, query(exchange), body);
            try {
                return route.handler.handle(request);
            } catch (IOException | RuntimeException e) {
                // A body the handler cannot read is the client's fault, as on the real backend.
                return Reply.error(400, 400, "bad request: " + e.getMessage());
            }
        }
        return pathKnown ? Reply.error(405, 405, "method not allowed") : Reply.error(404, 404, "not found");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** stubs/server/data, looked up from the working directory (the project root under Maven) upwards. */
    private static Path findDataDir() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/server/data not found above " + Paths.get("").toAbsolutePath());
    }
}
