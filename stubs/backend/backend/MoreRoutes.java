// Part of the back-end stand-in (see BackendServer): the More section's links per segment, the HTML
// pages they lead to, and the videos of a segment a page at a time.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

final class MoreRoutes {
    private MoreRoutes() {
    }

    static void register(BackendServer server, int port) {
        // the seed's URLs name this server as {host}
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
        JsonObject seed = JsonParser.parseString(BackendServer.seed("more").toString().replace("{host}", host))
                .getAsJsonObject();
        server.route("GET", "/navigation/links", request -> {
            JsonElement links = seed.getAsJsonObject("links").get(request.query("segment", ""));
            return links == null
                    ? BackendServer.Reply.error(404, "NOT_FOUND", "no links for this segment")
                    : BackendServer.Reply.json(links);
        });
        server.route("GET", "/pages/([a-z]+/[a-z]+)", request -> {
            JsonElement page = seed.getAsJsonObject("pages").get(request.pathParams.group(1));
            return page == null
                    ? BackendServer.Reply.error(404, "NOT_FOUND", "no such page")
                    : new BackendServer.Reply(200, page.getAsString(), "text/html");
        });
        server.route("GET", "/videos", request -> {
            int pageSize;
            int pageOffset;
            try {
                pageSize = Integer.parseInt(request.query("pageSize", "20"));
                pageOffset = Integer.parseInt(request.query("pageOffset", "0"));
            } catch (NumberFormatException e) {
                return BackendServer.Reply.error(400, "BAD_REQUEST", "pageSize and pageOffset are numbers");
            }
            if (pageSize <= 0 || pageOffset < 0) {
                return BackendServer.Reply.error(400, "BAD_REQUEST", "pageSize above 0, pageOffset from 0");
            }
            JsonElement all = seed.getAsJsonObject("videos").get(request.query("segment", ""));
            JsonArray videos = all == null ? new JsonArray() : all.getAsJsonArray();
            JsonArray page = new JsonArray();
            for (int i = pageOffset * pageSize; i < Math.min(videos.size(), (pageOffset + 1) * pageSize); i++) {
                page.add(videos.get(i));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("totalHits", videos.size());
            body.put("videos", page);
            return BackendServer.Reply.json(body);
        });
    }
}
