package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * The reactions of a live stream on the event's node (o.ReactionsRepository, read by the claps
 * view o.ReactionsSync): its clap count from data/live_streams.json.
 */
final class ClapsRoutes {
    private ClapsRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "api/v1/eid/{eid}/live-stream/{id}/reactions", ClapsRoutes::reactions);
    }

    private static Reply reactions(Request request) throws IOException {
        JsonNode stream = request.server.data("live_streams").path("streams").path(request.params.get("id"));
        if (stream.isMissingNode()) return Reply.error(404, 5001, "unknown live stream");
        return Reply.json(200, StubServer.JSON.createObjectNode().put("claps", stream.path("claps").asInt()));
    }
}
