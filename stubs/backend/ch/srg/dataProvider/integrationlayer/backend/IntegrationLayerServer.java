// Stand-in for the video data provider's server (the integration layer) and its stream token
// service and stream host: serves media compositions and recommended media lists by urn, signs
// stream paths with tokens, and serves HLS playlists only to requests with a valid token. Loopback
// only; state is read from integrationlayer/seed.json on the class path ("{host}" there is
// replaced by this server's address).
package ch.srg.dataProvider.integrationlayer.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class IntegrationLayerServer {
    private static final String COMPOSITION_PREFIX = "/integrationlayer/2.0/mediaComposition/byUrn/";
    private static final String RECOMMENDED_PREFIX = "/integrationlayer/2.0/mediaList/recommended/byUrn/";
    private static final String TOKEN_PATH = "/token/tokenize";
    private static final long TOKEN_LIFETIME_S = TimeUnit.HOURS.toSeconds(6);

    private final HttpServer server;
    private final JsonObject seed;
    private final byte[] secret;

    /**
     * Listens on 127.0.0.1 at port (0: any free port).
     */
    public IntegrationLayerServer(int port) throws IOException {
        try (InputStream in = IntegrationLayerServer.class.getResourceAsStream("/integrationlayer/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        secret = seed.get("tokenSecret").getAsString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public IntegrationLayerServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "method not allowed");
            } else if (path.startsWith(COMPOSITION_PREFIX) && path.endsWith(".json")) {
                sendSeed(exchange, "mediaCompositions", urn(path, COMPOSITION_PREFIX));
            } else if (path.startsWith(RECOMMENDED_PREFIX) && path.endsWith(".json")) {
                sendSeed(exchange, "recommendedMediaLists", urn(path, RECOMMENDED_PREFIX));
            } else if (path.equals(TOKEN_PATH)) {
                sendToken(exchange, query.get("acl"));
            } else if (seed.getAsJsonObject("playlists").has(path)) {
                if (tokenAllows(query.get("hdnts"), path)) {
                    send(exchange, 200, "application/vnd.apple.mpegurl", seed.getAsJsonObject("playlists").get(path).getAsString());
                } else {
                    send(exchange, 403, "text/plain", "token required");
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static String urn(String path, String prefix) {
        return path.substring(prefix.length(), path.length() - ".json".length());
    }

    private void sendSeed(HttpExchange exchange, String collection, String urn) throws IOException {
        JsonObject items = seed.getAsJsonObject(collection);
        if (!items.has(urn)) {
            send(exchange, 404, "application/json", "{\"status\":{\"code\":404,\"msg\":\"not found\"}}");
            return;
        }
        send(exchange, 200, "application/json", new Gson().toJson(items.get(urn)).replace("{host}", getHost()));
    }

    /**
     * A token is given only for an acl ("/path/*") under which some stream is served.
     */
    private void sendToken(HttpExchange exchange, String acl) throws IOException, GeneralSecurityException {
        boolean covers = false;
        if (acl != null && acl.endsWith("*")) {
            for (String path : seed.getAsJsonObject("playlists").keySet()) {
                covers |= path.startsWith(acl.substring(0, acl.length() - 1));
            }
        }
        if (!covers) {
            send(exchange, 403, "application/json", "{\"status\":{\"code\":403,\"msg\":\"acl refused\"}}");
            return;
        }
        String fields = "exp=" + (System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S) + "~acl=" + acl;
        JsonObject token = new JsonObject();
        token.addProperty("authparams", "hdnts=" + fields + "~hmac=" + hmac(fields));
        JsonObject body = new JsonObject();
        body.add("token", token);
        send(exchange, 200, "application/json", body.toString());
    }

    private boolean tokenAllows(String hdnts, String path) throws GeneralSecurityException {
        if (hdnts == null || !hdnts.contains("~hmac=")) {
            return false;
        }
        String fields = hdnts.substring(0, hdnts.lastIndexOf("~hmac="));
        if (!hmac(fields).equals(hdnts.substring(hdnts.lastIndexOf("~hmac=") + 6))) {
            return false;
        }
        Map<String, String> values = new HashMap<>();
        for (String field : fields.split("~")) {
            values.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        }
        String acl = values.get("acl");
        return Long.parseLong(values.get("exp")) > System.currentTimeMillis() / 1000
                && acl.endsWith("*") && path.startsWith(acl.substring(0, acl.length() - 1));
    }

    private String hmac(String fields) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(fields.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
