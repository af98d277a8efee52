// Part of the back-end stand-in (see BackendServer): accounts. Register (with field errors; opens a session), log in by password
// and by a social sign-in token, country codes, password reset requests, the logged-in user, its push tokens and language.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountRoutes {
    /** The accounts, by user name. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** The e-mail addresses a password reset was asked for, in order. */
    public static final List<String> RESET_REQUESTS = new CopyOnWriteArrayList<>();
    /** The push tokens of each user. */
    public static final Map<String, Set<String>> FIREBASE_TOKENS = new ConcurrentHashMap<>();
    private static final BackendServer.Reply OK = new BackendServer.Reply(200, "", null);

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject seed = BackendServer.seed("accounts").getAsJsonObject();
        seed.getAsJsonArray("users").forEach(u -> USERS.put(text(u.getAsJsonObject(), "username"), u.getAsJsonObject()));
        JsonObject countryCodes = seed.getAsJsonObject("countryCodes");

        server.route("POST", "/account/login", request -> {
            JsonObject credentials = request.json(JsonObject.class);
            JsonObject user = find(text(credentials, "username"));
            return user == null || !text(user, "password").equals(text(credentials, "password")) || text(user, "password").isEmpty()
                    ? BackendServer.Reply.error(401, "BAD_CREDENTIALS", "wrong user name or password")
                    : loggedIn(server, user);
        });
        server.route("POST", "/account/login/(\\w+)", request -> {
            String provider = request.pathParams.group(1);
            JsonObject claims = claims(text(request.json(JsonObject.class), "token"));
            if (claims == null) {
                return BackendServer.Reply.error(401, "BAD_CREDENTIALS", "invalid sign-in token");
            }
            for (JsonObject user : USERS.values()) {
                if (text(claims, "sub").equals(text(user.getAsJsonObject("social"), provider))) {
                    return loggedIn(server, user);
                }
            }
            JsonObject body = JsonParser.parseString(BackendServer.Reply.error(401, "NOT_REGISTERED", "no account for this login").body).getAsJsonObject();
            body.addProperty("emailAddress", text(claims, "email"));
            body.addProperty("givenname", text(claims, "given_name"));
            body.addProperty("surname", text(claims, "family_name"));
            body.addProperty("imageLink", text(claims, "picture"));
            body.addProperty("username", text(claims, "email").replaceAll("@.*", ""));
            return new BackendServer.Reply(401, body.toString(), "application/json");
        });
        server.route("POST", "/account/register", request -> {
            JsonObject form = request.json(JsonObject.class);
            String provider = request.query.get("provider");
            JsonObject claims = provider == null ? null : claims(request.query.get("token"));
            if (provider != null && claims == null) {
                return BackendServer.Reply.error(401, "BAD_CREDENTIALS", "invalid sign-in token");
            }
            Map<String, String> errors = new LinkedHashMap<>();
            String username = text(form, "username");
            check(errors, "username", username.length() >= 3, "The user name needs at least 3 characters.");
            check(errors, "username", !USERS.containsKey(username), "This user name is taken.");
            check(errors, "emailAddress", text(form, "emailAddress").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "This e-mail address is not valid.");
            check(errors, "emailAddress", find(text(form, "emailAddress")) == null, "An account with this e-mail address exists.");
            if (claims == null) {
                check(errors, "password", text(form, "password").matches("(?=.*[A-Za-z])(?=.*\\d).{8,}"), "The password needs 8 characters with letters and digits.");
                check(errors, "passwordRepeat", text(form, "password").equals(text(form, "passwordRepeat")), "The passwords differ.");
            }
            check(errors, "countryCode", countryCodes.getAsJsonArray("de").toString().contains("\"value\":\"" + text(form, "countryCode") + "\""),
                    "Please choose a country from the list.");
            if (!errors.isEmpty()) {
                JsonArray validation = new JsonArray();
                errors.forEach((field, error) -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("field", field);
                    entry.addProperty("error", error);
                    validation.add(entry);
                });
                JsonObject body = JsonParser.parseString(BackendServer.Reply.error(400, "VALIDATION", "invalid fields").body).getAsJsonObject();
                body.add("validation", validation);
                return new BackendServer.Reply(400, body.toString(), "application/json");
            }
            JsonObject user = form.deepCopy();
            user.addProperty("id", "u" + (USERS.size() + 1));
            user.remove("passwordRepeat");
            user.addProperty("receiveCommentReplyEmails", false);
            JsonObject social = new JsonObject();
            if (claims != null) {
                user.remove("password");
                social.addProperty(provider, text(claims, "sub"));
            }
            user.add("social", social);
            USERS.put(username, user);
            return loggedIn(server, user);
        });
        server.route("GET", "/account/countrycodes", request ->
                BackendServer.Reply.json(Map.of("countryCodes", countryCodes.has(request.query("locale", ""))
                        ? countryCodes.get(request.query("locale", "")) : countryCodes.get("de"))));
        server.route("POST", "/account/reset", request -> {
            String email = text(request.json(JsonObject.class), "emailAddress");
            if (find(email) == null) {
                return BackendServer.Reply.error(404, "NOT_FOUND", "no account for this e-mail address");
            }
            RESET_REQUESTS.add(email);
            return OK;
        });
        server.route("GET", "/account/user", request -> request.user == null ? notLogged()
                : BackendServer.Reply.json(publicData(USERS.get(request.user))));
        server.route("POST", "/account/firebasetoken", request -> {
            if (request.user == null) {
                return notLogged();
            }
            FIREBASE_TOKENS.computeIfAbsent(request.user, user -> ConcurrentHashMap.newKeySet())
                    .add(text(request.json(JsonObject.class), "token"));
            return OK;
        });
        server.route("DELETE", "/account/firebasetoken/(.+)", request -> request.user == null ? notLogged()
                : FIREBASE_TOKENS.getOrDefault(request.user, Set.of()).contains(request.pathParams.group(1))
                && FIREBASE_TOKENS.get(request.user).remove(request.pathParams.group(1))
                ? OK : BackendServer.Reply.error(404, "NOT_FOUND", "no such token"));
        server.route("PUT", "/users/me/language", request -> {
            if (request.user == null) {
                return notLogged();
            }
            USERS.get(request.user).addProperty("language", text(request.json(JsonObject.class), "segment"));
            return OK;
        });
    }

    /** The account whose user name or e-mail address is [name], or null. */
    static JsonObject find(String name) {
        return USERS.values().stream()
                .filter(user -> text(user, "username").equals(name) || text(user, "emailAddress").equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    private static void check(Map<String, String> errors, String field, boolean valid, String error) {
        if (!valid) {
            errors.putIfAbsent(field, error);
        }
    }

    private static BackendServer.Reply notLogged() {
        return BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in");
    }

    private static BackendServer.Reply loggedIn(BackendServer server, JsonObject user) {
        if (user.has("locked") && user.get("locked").getAsBoolean()) {
            return BackendServer.Reply.error(401, "LOCKED", "account locked");
        }
        if (user.has("activated") && !user.get("activated").getAsBoolean()) {
            return BackendServer.Reply.error(401, "NOT_ACTIVATED", "account not activated");
        }
        JsonObject body = publicData(user);
        body.addProperty("jwt", server.openSession(text(user, "username")));
        body.addProperty("status", 200);
        body.addProperty("errorCode", "");
        return BackendServer.Reply.json(body);
    }

    private static JsonObject publicData(JsonObject user) {
        JsonObject data = user.deepCopy();
        for (String secret : new String[]{"password", "locked", "activated", "social"}) {
            data.remove(secret);
        }
        return data;
    }

    /** The claims of a sign-in token (header.claims.signature, each part base64url), or null when it is none. */
    private static JsonObject claims(String token) {
        try {
            String[] parts = token.split("\\.");
            return parts.length == 3
                    ? JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject()
                    : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
