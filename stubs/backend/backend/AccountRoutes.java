// Part of the back-end stand-in (see BackendServer): accounts. Register (with field errors), log in by password
// and by a social sign-in token, country codes, password reset requests, the logged-in user and its push tokens.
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
import java.util.regex.Pattern;

public final class AccountRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Za-z])(?=.*\\d).{8,}");

    /** The accounts, by user name. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** The e-mail addresses a password reset was asked for, in order. */
    public static final List<String> RESET_REQUESTS = new CopyOnWriteArrayList<>();
    /** The push tokens of each user. */
    static final Map<String, Set<String>> FIREBASE_TOKENS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject seed = BackendServer.seed("accounts").getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            USERS.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
        JsonObject countryCodes = seed.getAsJsonObject("countryCodes");

        server.route("POST", "/account/login", request -> {
            JsonObject credentials = request.json(JsonObject.class);
            JsonObject user = find(text(credentials, "username"));
            if (user == null || user.get("password").isJsonNull()
                    || !user.get("password").getAsString().equals(text(credentials, "password"))) {
                return BackendServer.Reply.error(401, "BAD_CREDENTIALS", "wrong user name or password");
            }
            return loggedIn(server, user);
        });
        server.route("POST", "/account/login/(\\w+)", request -> {
            String provider = request.pathParams.group(1);
            JsonObject claims = claims(text(request.json(JsonObject.class), "token"));
            if (claims == null) {
                return BackendServer.Reply.error(401, "BAD_CREDENTIALS", "invalid sign-in token");
            }
            for (JsonObject user : USERS.values()) {
                JsonElement id = user.getAsJsonObject("social").get(provider);
                if (id != null && id.getAsString().equals(text(claims, "sub"))) {
                    return loggedIn(server, user);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 401);
            body.addProperty("errorCode", "NOT_REGISTERED");
            body.addProperty("error", "NOT_REGISTERED");
            body.addProperty("message", "no account for this " + provider + " login");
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
            if (username.length() < 3) {
                errors.put("username", "The user name needs at least 3 characters.");
            } else if (USERS.containsKey(username)) {
                errors.put("username", "This user name is taken.");
            }
            String email = text(form, "emailAddress");
            if (!EMAIL.matcher(email).matches()) {
                errors.put("emailAddress", "This e-mail address is not valid.");
            } else if (find(email) != null) {
                errors.put("emailAddress", "An account with this e-mail address exists.");
            }
            if (claims == null && !PASSWORD.matcher(text(form, "password")).matches()) {
                errors.put("password", "The password needs 8 characters with letters and digits.");
            } else if (claims == null && !text(form, "password").equals(text(form, "passwordRepeat"))) {
                errors.put("passwordRepeat", "The passwords differ.");
            }
            boolean knownCountry = false;
            for (JsonElement code : countryCodes.getAsJsonArray("de")) {
                knownCountry |= code.getAsJsonObject().get("value").getAsString().equals(text(form, "countryCode"));
            }
            if (!knownCountry) {
                errors.put("countryCode", "Please choose a country from the list.");
            }
            if (!errors.isEmpty()) {
                JsonArray validation = new JsonArray();
                errors.forEach((field, error) -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("field", field);
                    entry.addProperty("error", error);
                    validation.add(entry);
                });
                JsonObject body = new JsonObject();
                body.addProperty("status", "400");
                body.addProperty("errorCode", "VALIDATION");
                body.addProperty("error", "VALIDATION");
                body.addProperty("message", "invalid fields");
                body.add("validation", validation);
                return new BackendServer.Reply(400, body.toString(), "application/json");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", "u" + (USERS.size() + 1));
            for (String field : new String[]{"username", "emailAddress", "givenname", "surname", "countryCode", "placeOfResidence", "locale"}) {
                user.addProperty(field, text(form, field));
            }
            user.addProperty("password", claims == null ? text(form, "password") : null);
            user.addProperty("imageLink", claims == null ? null : text(claims, "picture"));
            user.addProperty("receiveCommentReplyEmails", false);
            user.addProperty("locked", false);
            user.addProperty("activated", true);
            JsonObject social = new JsonObject();
            if (claims != null) {
                social.addProperty(provider, text(claims, "sub"));
            }
            user.add("social", social);
            USERS.put(username, user);
            return BackendServer.Reply.json(publicData(user));
        });
        server.route("POST", "/account/avatar/(\\w+)", request -> {
            JsonObject user = USERS.get(request.pathParams.group(1));
            if (user == null) {
                return BackendServer.Reply.error(404, "NOT_FOUND", "no such user");
            }
            user.addProperty("imageLink", "avatars/" + user.get("username").getAsString() + "?size=" + request.body.length());
            return new BackendServer.Reply(200, "", null);
        });
        server.route("GET", "/account/countrycodes", request -> {
            JsonElement codes = countryCodes.get(request.query("locale", "de"));
            return BackendServer.Reply.json(Map.of("countryCodes", codes == null ? countryCodes.get("de") : codes));
        });
        server.route("POST", "/account/reset", request -> {
            String email = text(request.json(JsonObject.class), "emailAddress");
            if (find(email) == null) {
                return BackendServer.Reply.error(404, "NOT_FOUND", "no account for this e-mail address");
            }
            RESET_REQUESTS.add(email);
            return new BackendServer.Reply(200, "", null);
        });
        server.route("GET", "/account/user", request -> request.user == null
                ? BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in")
                : BackendServer.Reply.json(publicData(USERS.get(request.user))));
        server.route("POST", "/account/firebasetoken", request -> {
            if (request.user == null) {
                return BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in");
            }
            FIREBASE_TOKENS.computeIfAbsent(request.user, user -> ConcurrentHashMap.newKeySet())
                    .add(text(request.json(JsonObject.class), "token"));
            return new BackendServer.Reply(200, "", null);
        });
        server.route("DELETE", "/account/firebasetoken/(.+)", request -> {
            if (request.user == null) {
                return BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in");
            }
            Set<String> tokens = FIREBASE_TOKENS.get(request.user);
            return tokens != null && tokens.remove(request.pathParams.group(1))
                    ? new BackendServer.Reply(200, "", null)
                    : BackendServer.Reply.error(404, "NOT_FOUND", "no such token");
        });
        server.route("POST", "/account/language", request -> {
            if (request.user == null) {
                return BackendServer.Reply.error(401, "NOT_LOGGED", "not logged in");
            }
            USERS.get(request.user).addProperty("language", text(request.json(JsonObject.class), "segment"));
            return new BackendServer.Reply(200, "", null);
        });
    }

    /** The account whose user name or e-mail address is [name], or null. */
    static JsonObject find(String name) {
        for (JsonObject user : USERS.values()) {
            if (user.get("username").getAsString().equals(name) || user.get("emailAddress").getAsString().equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    private static BackendServer.Reply loggedIn(BackendServer server, JsonObject user) {
        if (user.get("locked").getAsBoolean()) {
            return BackendServer.Reply.error(401, "LOCKED", "account locked");
        }
        if (!user.get("activated").getAsBoolean()) {
            return BackendServer.Reply.error(401, "NOT_ACTIVATED", "account not activated");
        }
        JsonObject body = publicData(user);
        body.addProperty("jwt", server.openSession(user.get("username").getAsString()));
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
        String[] parts = token == null ? new String[0] : token.split("\\.");
        try {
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
