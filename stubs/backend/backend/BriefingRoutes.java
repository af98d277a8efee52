// Part of the back-end stand-in (see BackendServer): the briefings of each segment (newest first),
// one by id, the archive of previous briefings in pages, and each briefing's HTML pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BriefingRoutes {
    private static final String BRIEFING = "/briefings/([^/]+)/([^/]+)";

    private BriefingRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject seed = BackendServer.seed("briefings").getAsJsonObject();
        String base = "http://127.0.0.1:" + server.port();
        server.route("GET", "/briefings/([^/]+)/newest", request -> {
            List<JsonObject> briefings = briefings(seed, request.pathParams.group(1));
            return briefings.isEmpty()
                    ? BackendServer.Reply.error(404, "NOT_FOUND", "no briefing for this segment")
                    : BackendServer.Reply.json(briefing(base, request.pathParams.group(1), briefings.get(0)));
        });
        server.route("GET", "/briefings/([^/]+)/archive", request -> {
            List<JsonObject> previous = briefings(seed, request.pathParams.group(1));
            previous = previous.subList(Math.min(1, previous.size()), previous.size());
            int limit = Integer.parseInt(request.query("limit", "20"));
            int from = Math.min(previous.size(), Integer.parseInt(request.query("offset", "0")) * limit);
            JsonArray page = new JsonArray();
            for (JsonObject briefing : previous.subList(from, Math.min(previous.size(), from + limit))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"beatColor", "displayDate", "teaserPicture", "teaserText", "title"}) {
                    item.add(field, briefing.get(field));
                }
                item.addProperty("url", base + "/briefings/" + request.pathParams.group(1) + "/" + briefing.get("id").getAsString());
                page.add(item);
            }
            return BackendServer.Reply.json(Map.of("briefings", page, "totalHints", previous.size()));
        });
        server.route("GET", BRIEFING, request -> {
            JsonObject briefing = find(seed, request.pathParams.group(1), request.pathParams.group(2));
            return briefing == null
                    ? BackendServer.Reply.error(404, "NOT_FOUND", "no such briefing")
                    : BackendServer.Reply.json(briefing(base, request.pathParams.group(1), briefing));
        });
        server.route("GET", BRIEFING + "/(detail|intro)\\.html", request -> {
            JsonObject briefing = find(seed, request.pathParams.group(1), request.pathParams.group(2));
            if (briefing == null) {
                return BackendServer.Reply.error(404, "NOT_FOUND", "no such briefing");
            }
            String body = request.pathParams.group(3).equals("detail")
                    ? briefing.get("html").getAsString() : "<p>" + briefing.get("teaserText").getAsString() + "</p>";
            return new BackendServer.Reply(200, "<html><body><h1>" + briefing.get("title").getAsString() + "</h1>"
                    + body + "</body></html>", "text/html");
        });
    }

    private static List<JsonObject> briefings(JsonObject seed, String segment) {
        List<JsonObject> briefings = new ArrayList<>();
        JsonArray stored = seed.has(segment) ? seed.getAsJsonArray(segment) : new JsonArray();
        for (JsonElement briefing : stored) {
            briefings.add(briefing.getAsJsonObject());
        }
        return briefings;
    }

    private static JsonObject find(JsonObject seed, String segment, String id) {
        return briefings(seed, segment).stream()
                .filter(briefing -> briefing.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The briefing as the app reads it: its fields with the addresses of its HTML pages. */
    private static JsonObject briefing(String base, String segment, JsonObject stored) {
        JsonObject briefing = stored.deepCopy();
        String page = base + "/briefings/" + segment + "/" + stored.get("id").getAsString();
        briefing.addProperty("htmlDetailUrl", page + "/detail.html");
        briefing.addProperty("htmlIntroUrl", page + "/intro.html");
        return briefing;
    }
}
