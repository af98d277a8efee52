// Stand-in for the app's back end (its REST API can't be had here): a small working server on the
// loopback address, with in-memory state seeded from data files under stubs/backend-data/backend/.
// Each area of the app registers its routes in its own *Routes class.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import ch.srg.dataProvider.integrationlayer.backend.IntegrationLayerServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8089;

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Matcher pathParams;
        public final Map<String, String> query;
        public final String body;
        public final byte[] bytes;
        /** The user name behind the request's bearer token, or null. */
        public final String user;

        Request(String method, String path, Matcher pathParams, Map<String, String> query, byte[] bytes, String user) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.user = user;
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        public String query(String name, String fallback) {
            return query.getOrDefault(name, fallback);
        }
    }

    public static final class Reply {
        public final int status;
        public final String body;
        public final String contentType;
        public final byte[] bytes;

        public Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        }

        /** Raw bytes, such as an image. */
        public Reply(int status, byte[] bytes) {
            this.status = status;
            this.body = null;
            this.contentType = null;
            this.bytes = bytes;
        }

        public static Reply json(Object value) {
            return new Reply(200, GSON.toJson(value), "application/json");
        }

        /** An error as the app reads it: status, errorCode and message. */
        public static Reply error(int status, String errorCode, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", status);
            body.put("errorCode", errorCode);
            body.put("error", errorCode);
            body.put("message", message);
            return new Reply(status, GSON.toJson(body), "application/json");
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Session tokens handed out at login, by token: the user name. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        SiteRoutes.register(this);
        DebateRoutes.register(this);
        PushRoutes.register(this);
        BriefingRoutes.register(this);
        MoreRoutes.register(this, port());
        AccountRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Serves [handler] for [method] on paths matching the regular expression [pattern]. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    /** The seed data of one area: backend/[name].json on the class path. */
    public static JsonElement seed(String name) {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed data " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** Opens a session for [user] and returns its token. */
    public String openSession(String user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public void closeSession(String user) {
        sessions.values().removeIf(user::equals);
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = Reply.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        byte[] bytes = reply.bytes;
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
        byte[] body = exchange.getRequestBody().readAllBytes();
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                return route.handler.handle(new Request(method, path, matcher, query(exchange), body, user));
            }
        }
        return Reply.error(404, "NOT_FOUND", method + " " + path);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        return query;
    }

    /**
     * Runs the back end on the port of the system property backend.port (8089 by default), and the
     * video data provider's server at the app's default il.host (port 8091), until killed.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("backend.port", DEFAULT_PORT);
        new BackendServer(port).start();
        System.out.println("back end listening on 127.0.0.1:" + port);
        System.out.println("integration layer listening on " + new IntegrationLayerServer(8091).start().getHost());
    }
}
