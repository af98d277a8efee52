// Part of the back-end stand-in (see BackendServer): the activated sites and their welcome texts.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class SiteRoutes {
    private SiteRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject seed = BackendServer.seed("sites").getAsJsonObject();
        server.route("GET", "/sites/activated", request ->
                BackendServer.Reply.json(Map.of("activated", seed.get("activated"))));
        server.route("GET", "/sites/intro", request -> {
            JsonObject intro = seed.getAsJsonObject("intro").getAsJsonObject(request.query("locale", ""));
            return intro == null
                    ? BackendServer.Reply.error(404, "NOT_FOUND", "no intro for this locale")
                    : BackendServer.Reply.json(intro);
        });
    }
}
