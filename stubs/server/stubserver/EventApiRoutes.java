package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * The calls of o.EventApiRepository: tags kept under a key for this server's
 * run (a key is registered, its tags replaced or merged; each reply is the key's tags), and the
 * reactions posted to a live stream of data/live_streams.json (each adds its "claps", one by
 * default, to the stream's count that ClapsRoutes serves).
 */
final class EventApiRoutes {
    private EventApiRoutes() {
    }

    private static final Map<String, ObjectNode> TAGS = new ConcurrentHashMap<>();

    static void register(Routes routes) {
        routes.add("POST", "tags/{key}", request -> tags(request, false));
        routes.add("PATCH", "tags/{key}", request -> tags(request, false));
        routes.add("PUT", "tags/{key}", request -> tags(request, true));
        routes.add("POST", "api/v1/eid/{eid}/log/live-stream/{id}/reactions", EventApiRoutes::react);
    }

    private static Reply tags(Request request, boolean replace) throws IOException {
        JsonNode body = request.json();
        if (!body.isObject()) return Reply.error(400, 5101, "tags must be an object");
        ObjectNode tags = TAGS.computeIfAbsent(request.params.get("key"), key -> StubServer.JSON.createObjectNode());
        synchronized (tags) {
            if (replace) tags.removeAll();
            tags.setAll((ObjectNode) body);
            return Reply.json(200, tags.deepCopy());
        }
    }

    private static Reply react(Request request) throws IOException {
        synchronized (LiveStreamRoutes.class) {
            JsonNode stream = request.server.data("live_streams").path("streams").path(request.params.get("id"));
            if (!stream.isObject()) return Reply.error(404, 5001, "unknown live stream");
            int claps;
            try {
                claps = Integer.parseInt(request.query.getOrDefault("claps", "1"));
            } catch (NumberFormatException e) {
                return Reply.error(400, 5102, "claps must be a number");
            }
            ((ObjectNode) stream).put("claps", stream.path("claps").asInt() + claps);
            return Reply.json(200, StubServer.JSON.createObjectNode().put("claps", stream.path("claps").asInt()));
        }
    }
}
