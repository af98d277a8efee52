// Part of the back-end stand-in (see BackendServer): debates (paged, sorted, filtered by beats and
// searched), their beats, comments and replies, likes of comments, what each user wrote and the
// comments awaiting moderation.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class DebateRoutes {
    private final JsonObject seed = BackendServer.seed("debates").getAsJsonObject();
    private final List<JsonObject> debates = objects("debates");
    private final List<JsonObject> comments = objects("comments");
    /** The comments each user (or "anonymous") likes. */
    private final Map<String, Set<String>> likes = new java.util.HashMap<>();

    static void register(BackendServer server) {
        DebateRoutes routes = new DebateRoutes();
        server.route("GET", "/debates", routes::list);
        server.route("GET", "/debates/beats", request -> Reply.json(Map.of("beats", routes.beats(request.query("segment", "")))));
        server.route("GET", "/debates/([^/]+)", routes::detail);
        server.route("GET", "/debates/([^/]+)/comments", routes::comments);
        server.route("POST", "/debates/([^/]+)/comments", routes::post);
        server.route("POST", "/comments/([^/]+)/like", request -> routes.like(request, 1));
        server.route("DELETE", "/comments/([^/]+)/like", request -> routes.like(request, -1));
        server.route("GET", "/account/user/(questions|comments)", routes::written);
        server.route("GET", "/moderation/pending", routes::pending);
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private JsonElement beats(String segment) {
        return seed.getAsJsonObject("beats").get(segment);
    }

    private static String text(JsonObject object, String field) {
        return object.get(field).getAsString();
    }

    /** A page of the segment's debates: sort "externallydisplayeddate DESC" or "score DESC", beats, query. */
    private synchronized Reply list(Request request) {
        List<String> chosen = Arrays.asList(request.query("beats", "").split(","));
        String query = request.query("query", "").toLowerCase(Locale.ROOT);
        String sort = request.query("sort", "");
        if (!sort.equals("externallydisplayeddate DESC") && !sort.equals("score DESC")) {
            return Reply.error(400, "INVALID_SORT", "unknown sort");
        }
        Comparator<JsonObject> order = sort.startsWith("score")
                ? Comparator.comparing((JsonObject d) -> d.get("score").getAsInt())
                : Comparator.comparing((JsonObject d) -> text(d, "date"));
        List<JsonObject> hits = debates.stream()
                .filter(d -> text(d, "segment").equals(request.query("segment", "")))
                .filter(d -> chosen.contains("") || chosen.contains(text(d, "beat")))
                .filter(d -> text(d, "title").toLowerCase(Locale.ROOT).contains(query))
                .sorted(order.reversed())
                .collect(Collectors.toList());
        int limit = Integer.parseInt(request.query("limit", "20"));
        int from = Math.min(hits.size(), Integer.parseInt(request.query("page", "0")) * limit);
        List<JsonObject> page = hits.subList(from, Math.min(hits.size(), from + limit)).stream()
                .map(this::debate).collect(Collectors.toList());
        return Reply.json(Map.of("debates", page, "totalHits", hits.size()));
    }

    private synchronized Reply detail(Request request) {
        for (JsonObject stored : debates) {
            if (text(stored, "id").equals(request.pathParams.group(1))) {
                JsonObject debate = debate(stored);
                beats(text(stored, "segment")).getAsJsonArray().forEach(beat -> {
                    if (text(beat.getAsJsonObject(), "id").equals(text(stored, "beat"))) {
                        debate.add("beat", beat);
                    }
                });
                return Reply.json(debate);
            }
        }
        return Reply.error(404, "NOT_FOUND", "no such debate");
    }

    /** The debate as the app reads it, with its link and live comment count. */
    private JsonObject debate(JsonObject stored) {
        String id = text(stored, "id");
        JsonObject debate = stored.deepCopy();
        debate.addProperty("canonical", "http://127.0.0.1/debates/" + id);
        debate.addProperty("commentCount", comments.stream().filter(c -> text(c, "debateId").equals(id)).count());
        return debate;
    }

    /** The debate's comments by date, order "desc" (newest first) or "asc". */
    private synchronized Reply comments(Request request) {
        Comparator<JsonObject> byDate = Comparator.comparing(c -> text(c, "commentDate"));
        List<JsonObject> found = comments.stream()
                .filter(c -> text(c, "debateId").equals(request.pathParams.group(1)))
                .sorted("asc".equals(request.query("order", "desc")) ? byDate : byDate.reversed())
                .collect(Collectors.toList());
        return Reply.json(Map.of("comments", found, "offset", 0, "totalSize", found.size()));
    }

    /** A comment on the debate, or a reply to one of its comments: only for a logged-in user. */
    private synchronized Reply post(Request request) {
        if (request.user == null) {
            return Reply.error(401, "LOGIN_REQUIRED", "log in to comment");
        }
        JsonObject comment = request.json(JsonObject.class);
        String body = comment.has("text") ? text(comment, "text").trim() : "";
        if (body.isEmpty() || body.length() > 140) {
            return Reply.error(400, "INVALID_TEXT", "a comment has 1 to 140 characters");
        }
        String replyTo = comment.has("replyToId") ? text(comment, "replyToId") : "";
        JsonObject author = new JsonObject();
        author.addProperty("id", AccountRoutes.USERS.containsKey(request.user) ? text(AccountRoutes.USERS.get(request.user), "id") : request.user);
        author.addProperty("name", request.user);
        author.addProperty("type", "communityUser");
        comment.add("author", author);
        comment.addProperty("commentId", UUID.randomUUID().toString());
        comment.addProperty("debateId", request.pathParams.group(1));
        comment.addProperty("commentDate", Instant.now().toString());
        comment.addProperty("locale", "de");
        comment.addProperty("moderationState", "NEW");
        comment.addProperty("numberOfLikes", 0);
        comment.addProperty("numberOfReplies", 0);
        comment.addProperty("replyToId", replyTo);
        comment.addProperty("textAsHtml", body);
        comments.stream().filter(parent -> text(parent, "commentId").equals(replyTo))
                .forEach(parent -> parent.addProperty("numberOfReplies", parent.get("numberOfReplies").getAsInt() + 1));
        comments.add(comment);
        return new Reply(201, BackendServer.GSON.toJson(Map.of("status", 201, "message", "created", "path", request.path,
                "error", "", "timestamp", text(comment, "commentDate"))), "application/json");
    }

    /** Likes (+1) or unlikes (-1) a comment once per user; answers the user's liked comments. */
    private synchronized Reply like(Request request, int change) {
        String id = request.pathParams.group(1);
        Set<String> liked = likes.computeIfAbsent(request.user == null ? "anonymous" : request.user, user -> new HashSet<>());
        if (change > 0 ? liked.add(id) : liked.remove(id)) {
            comments.stream().filter(comment -> text(comment, "commentId").equals(id))
                    .forEach(comment -> comment.addProperty("numberOfLikes", comment.get("numberOfLikes").getAsInt() + change));
        }
        return Reply.json(Map.of("likes", new ArrayList<>(liked)));
    }

    /** The logged-in user's questions (the debates it wrote) or comments, found by its user id. */
    private synchronized Reply written(Request request) {
        if (request.user == null) {
            return Reply.error(401, "NOT_LOGGED", "not logged in");
        }
        String userId = text(AccountRoutes.USERS.get(request.user), "id");
        boolean questions = request.pathParams.group(1).equals("questions");
        List<JsonObject> written = new ArrayList<>();
        for (JsonObject debate : debates) {
            if (questions && debate.has("authors") && text(debate.getAsJsonArray("authors").get(0).getAsJsonObject(), "id").equals(userId)) {
                JsonObject question = new JsonObject();
                question.add("commentCount", debate(debate).get("commentCount"));
                question.add("debateDate", debate.get("date"));
                question.add("debateId", debate.get("id"));
                question.add("moderationState", debate.get("moderationState"));
                question.add("textAsHtml", debate.get("title"));
                written.add(question);
            }
            for (JsonObject stored : comments) {
                if (!questions && text(stored, "debateId").equals(text(debate, "id")) && text(stored.getAsJsonObject("author"), "id").equals(userId)) {
                    JsonObject comment = stored.deepCopy();
                    comment.addProperty("isOwnComment", true);
                    comment.add("targetId", debate.get("id"));
                    comment.add("targetTitle", debate.get("title"));
                    comment.addProperty("targetCanonicalUrl", "debates/" + text(debate, "id"));
                    written.add(comment);
                }
            }
        }
        return Reply.json(written);
    }

    /** The comments of the segment's debates still awaiting moderation (state NEW), by debate; a moderator's token only. */
    private synchronized Reply pending(Request request) {
        if (!UserRoutes.MODERATION_TOKENS.contains(request.query("token", ""))) {
            return Reply.error(403, "NOT_AUTHORIZED", "not a moderator");
        }
        List<Map<String, Object>> targets = new ArrayList<>();
        int total = 0;
        for (JsonObject debate : debates) {
            List<JsonObject> waiting = comments.stream()
                    .filter(c -> text(c, "debateId").equals(text(debate, "id")) && text(c, "moderationState").equals("NEW"))
                    .collect(Collectors.toList());
            if (text(debate, "segment").equals(request.query("segment", "")) && !waiting.isEmpty()) {
                targets.add(Map.of("targetId", text(debate, "id"), "targetTitle", text(debate, "title"),
                        "totalSize", debate(debate).get("commentCount"), "comments", waiting));
                total += waiting.size();
            }
        }
        return Reply.json(Map.of("totalSize", total, "moderationTargets", targets));
    }
}
