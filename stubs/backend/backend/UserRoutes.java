// Part of the back-end stand-in (see BackendServer): the logged-in user's profile, avatar (kept and served) and password,
// and the moderation code check. The accounts are AccountRoutes' own; what users wrote is DebateRoutes'.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class UserRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String[] PROFILE_FIELDS = {"countryCode", "emailAddress", "givenname", "locale", "placeOfResidence", "surname"};

    /** The moderation tokens handed out for a right code. */
    static final Set<String> MODERATION_TOKENS = ConcurrentHashMap.newKeySet();
    /** The uploaded avatar images, by user name. */
    static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();

    private UserRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject seed = BackendServer.seed("profile").getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            AccountRoutes.USERS.putIfAbsent(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }

        server.route("PUT", "/account/user", request -> {
            JsonObject user = loggedIn(request);
            if (user == null) {
                return notLogged();
            }
            JsonObject form = request.json(JsonObject.class);
            if (!EMAIL.matcher(text(form, "emailAddress")).matches()) {
                return BackendServer.Reply.error(400, "VALIDATION", "This e-mail address is not valid.");
            }
            for (String field : PROFILE_FIELDS) {
                user.addProperty(field, text(form, field));
            }
            return BackendServer.Reply.json(publicData(user));
        });
        server.route("POST", "/account/avatar", request -> {
            JsonObject user = loggedIn(request);
            if (user == null) {
                return notLogged();
            }
            String part = new String(request.bytes, StandardCharsets.ISO_8859_1);
            byte[] image = Arrays.copyOfRange(request.bytes, part.indexOf("\r\n\r\n") + 4, part.lastIndexOf("\r\n--"));
            AVATARS.put(request.user, image);
            user.addProperty("imageLink", "avatars/" + request.user + "?size=" + image.length);
            return BackendServer.Reply.json(publicData(user));
        });
        server.route("GET", "/avatars/([^/]+)", request -> AVATARS.containsKey(request.pathParams.group(1))
                ? new BackendServer.Reply(200, AVATARS.get(request.pathParams.group(1)))
                : BackendServer.Reply.error(404, "NOT_FOUND", "no avatar"));
        server.route("PUT", "/account/password", request -> {
            JsonObject user = loggedIn(request);
            if (user == null) {
                return notLogged();
            }
            JsonObject form = request.json(JsonObject.class);
            if (user.get("password").isJsonNull() || !user.get("password").getAsString().equals(text(form, "currentPassword"))) {
                return BackendServer.Reply.error(400, "WRONG_PASSWORD", "The current password is not right.");
            }
            if (text(form, "password").isEmpty() || !text(form, "password").equals(text(form, "passwordRepeat"))) {
                return BackendServer.Reply.error(400, "VALIDATION", "The passwords differ.");
            }
            user.addProperty("password", text(form, "password"));
            return new BackendServer.Reply(200, "", null);
        });
        server.route("POST", "/moderation/code", request -> {
            JsonObject user = loggedIn(request);
            if (user == null) {
                return notLogged();
            }
            if (!user.has("moderator") || !user.get("moderator").getAsBoolean()
                    || !seed.get("moderationCode").getAsString().equals(text(request.json(JsonObject.class), "code"))) {
                return BackendServer.Reply.error(403, "WRONG_CODE", "This code is not valid.");
            }
            String token = UUID.randomUUID().toString();
            MODERATION_TOKENS.add(token);
            return BackendServer.Reply.json(Map.of("jwt", token));
        });
    }

    private static JsonObject loggedIn(BackendServer.Request request) {
        return request.user == null ? null : AccountRoutes.USERS.get(request.user);
    }

    private static JsonObject publicData(JsonObject user) {
        JsonObject data = user.deepCopy();
        for (String secret : new String[]{"password", "locked", "activated", "social", "moderator"}) {
            data.remove(secret);
        }
        return data;
    }

    private static BackendServer.Reply notLogged() {
        return BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
