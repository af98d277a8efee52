// Part of the back-end stand-in (see BackendServer): the push route, which keeps the messaging
// token of the logged-in user's installation (the token pushes for that user are sent to).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushRoutes {
    /** The messaging token of each user, by user name; kept for the whole run, as the sessions are. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private PushRoutes() {
    }

    /** The messaging token the back end keeps for [user], or null. */
    public static String tokenOf(String user) {
        return TOKENS.get(user);
    }

    static void register(BackendServer server) {
        server.route("PUT", "/push/token", request -> {
            if (request.user == null) {
                return BackendServer.Reply.error(401, "NOT_LOGGED", "log in to receive pushes");
            }
            JsonObject body = request.json(JsonObject.class);
            String token = body == null || !body.has("token") || body.get("token").isJsonNull()
                    ? "" : body.get("token").getAsString();
            if (token.isBlank()) {
                return BackendServer.Reply.error(400, "INVALID_TOKEN", "no token");
            }
            TOKENS.put(request.user, token);
            return new BackendServer.Reply(204, null, null);
        });
    }
}
