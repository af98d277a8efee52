// Part of the back-end stand-in (see BackendServer): debates (paged, sorted, filtered by beats and
// searched), their beats, comments and replies, and likes of comments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class DebateRoutes {
    private final JsonObject beats;
    private final List<JsonObject> debates = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** The comments each user (or "anonymous") likes. */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    private DebateRoutes() {
        JsonObject seed = BackendServer.seed("debates").getAsJsonObject();
        beats = seed.getAsJsonObject("beats");
        seed.getAsJsonArray("debates").forEach(debate -> debates.add(debate.getAsJsonObject()));
        seed.getAsJsonArray("comments").forEach(comment -> comments.add(comment.getAsJsonObject()));
    }

    static void register(BackendServer server) {
        DebateRoutes routes = new DebateRoutes();
        server.route("GET", "/debates", routes::list);
        server.route("GET", "/debates/beats", request ->
                BackendServer.Reply.json(Map.of("beats", routes.beats.get(request.query("segment", "")))));
        server.route("GET", "/debates/([^/]+)", routes::detail);
        server.route("GET", "/debates/([^/]+)/comments", routes::comments);
        server.route("POST", "/debates/([^/]+)/comments", routes::post);
        server.route("POST", "/comments/([^/]+)/like", request -> routes.like(request, 1));
        server.route("DELETE", "/comments/([^/]+)/like", request -> routes.like(request, -1));
    }

    /** A page of the segment's debates: sort "externallydisplayeddate DESC" or "score DESC", beats, query. */
    private synchronized BackendServer.Reply list(BackendServer.Request request) {
        String segment = request.query("segment", "");
        List<String> chosen = Arrays.asList(request.query("beats", "").split(","));
        String query = request.query("query", "").toLowerCase(Locale.ROOT);
        Comparator<JsonObject> order;
        switch (request.query("sort", "")) {
            case "externallydisplayeddate DESC":
                order = Comparator.comparing((JsonObject d) -> d.get("date").getAsString()).reversed();
                break;
            case "score DESC":
                order = Comparator.comparing((JsonObject d) -> d.get("score").getAsInt()).reversed();
                break;
            default:
                return BackendServer.Reply.error(400, "INVALID_SORT", "unknown sort");
        }
        List<JsonObject> hits = debates.stream()
                .filter(d -> d.get("segment").getAsString().equals(segment))
                .filter(d -> chosen.contains("") || chosen.contains(d.get("beat").getAsString()))
                .filter(d -> d.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query))
                .sorted(order)
                .collect(Collectors.toList());
        int limit = Integer.parseInt(request.query("limit", "20"));
        int from = Math.min(hits.size(), Integer.parseInt(request.query("page", "0")) * limit);
        List<JsonObject> page = hits.subList(from, Math.min(hits.size(), from + limit)).stream()
                .map(this::debate).collect(Collectors.toList());
        return BackendServer.Reply.json(Map.of("debates", page, "totalHits", hits.size()));
    }

    private synchronized BackendServer.Reply detail(BackendServer.Request request) {
        String id = request.pathParams.group(1);
        for (JsonObject stored : debates) {
            if (stored.get("id").getAsString().equals(id)) {
                JsonObject debate = debate(stored);
                String beat = stored.get("beat").getAsString();
                for (JsonElement candidate : beats.getAsJsonArray(stored.get("segment").getAsString())) {
                    if (candidate.getAsJsonObject().get("id").getAsString().equals(beat)) {
                        debate.add("beat", candidate);
                    }
                }
                return BackendServer.Reply.json(debate);
            }
        }
        return BackendServer.Reply.error(404, "NOT_FOUND", "no debate " + id);
    }

    /** The debate as the app reads it, with its live comment count. */
    private JsonObject debate(JsonObject stored) {
        String id = stored.get("id").getAsString();
        JsonObject debate = new JsonObject();
        debate.addProperty("id", id);
        debate.addProperty("title", stored.get("title").getAsString());
        debate.addProperty("text", stored.get("title").getAsString());
        debate.addProperty("canonical", "http://127.0.0.1/debates/" + id);
        debate.addProperty("htmlDetailUrl", "http://127.0.0.1/debates/" + id + ".html");
        debate.addProperty("commentCount", comments.stream().filter(c -> c.get("debateId").getAsString().equals(id)).count());
        debate.addProperty("numberOfLikes", stored.get("score").getAsInt());
        debate.add("authors", new JsonArray());
        JsonObject tracking = new JsonObject();
        for (String field : new String[]{"authors", "editorialFormat", "productionType", "source", "tags", "topicCluster"}) {
            tracking.addProperty(field, "");
        }
        tracking.addProperty("id", id);
        tracking.addProperty("title", stored.get("title").getAsString());
        tracking.addProperty("publicationDate", stored.get("date").getAsString());
        debate.add("tracking", tracking);
        return debate;
    }

    /** The debate's comments by date, order "desc" (newest first) or "asc". */
    private synchronized BackendServer.Reply comments(BackendServer.Request request) {
        String id = request.pathParams.group(1);
        Comparator<JsonObject> byDate = Comparator.comparing(c -> c.get("commentDate").getAsString());
        List<JsonObject> found = comments.stream()
                .filter(c -> c.get("debateId").getAsString().equals(id))
                .sorted("asc".equals(request.query("order", "desc")) ? byDate : byDate.reversed())
                .collect(Collectors.toList());
        return BackendServer.Reply.json(Map.of("comments", found, "offset", 0, "totalSize", found.size()));
    }

    /** A comment on the debate, or a reply to one of its comments: only for a logged-in user. */
    private synchronized BackendServer.Reply post(BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.Reply.error(401, "LOGIN_REQUIRED", "log in to comment");
        }
        JsonObject body = request.json(JsonObject.class);
        String text = body == null || !body.has("text") ? "" : body.get("text").getAsString().trim();
        if (text.isEmpty() || text.length() > 140) {
            return BackendServer.Reply.error(400, "INVALID_TEXT", "a comment has 1 to 140 characters");
        }
        String replyTo = body.has("replyToId") && !body.get("replyToId").isJsonNull() ? body.get("replyToId").getAsString() : "";
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", UUID.randomUUID().toString());
        comment.addProperty("debateId", request.pathParams.group(1));
        JsonObject author = new JsonObject();
        author.addProperty("id", request.user);
        author.addProperty("name", request.user);
        author.addProperty("type", "communityUser");
        comment.add("author", author);
        comment.addProperty("commentDate", Instant.now().toString());
        comment.addProperty("locale", "de");
        comment.addProperty("moderationState", "NEW");
        comment.addProperty("numberOfLikes", 0);
        comment.addProperty("numberOfReplies", 0);
        comment.addProperty("replyToId", replyTo);
        comment.addProperty("textAsHtml", text);
        for (JsonObject parent : comments) {
            if (parent.get("commentId").getAsString().equals(replyTo)) {
                parent.addProperty("numberOfReplies", parent.get("numberOfReplies").getAsInt() + 1);
            }
        }
        comments.add(comment);
        return new BackendServer.Reply(201, BackendServer.GSON.toJson(Map.of("status", 201, "message", "created",
                "path", request.path, "error", "", "timestamp", comment.get("commentDate").getAsString())), "application/json");
    }

    /** Likes (+1) or unlikes (-1) a comment once per user; answers the user's liked comments. */
    private synchronized BackendServer.Reply like(BackendServer.Request request, int change) {
        String id = request.pathParams.group(1);
        Set<String> liked = likes.computeIfAbsent(request.user == null ? "anonymous" : request.user, user -> ConcurrentHashMap.newKeySet());
        boolean changed = change > 0 ? liked.add(id) : liked.remove(id);
        for (JsonObject comment : comments) {
            if (changed && comment.get("commentId").getAsString().equals(id)) {
                comment.addProperty("numberOfLikes", comment.get("numberOfLikes").getAsInt() + change);
            }
        }
        return BackendServer.Reply.json(Map.of("likes", new ArrayList<>(liked)));
    }
}
