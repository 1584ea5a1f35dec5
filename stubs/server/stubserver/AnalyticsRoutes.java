package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * The app's own analytics events: o/AnalyticsEventTracker posts each event as JSON
 * to the active event's node URL followed by the installation's token, with platform and env in the
 * query. An event needs a name and a document id; taken events are kept in {@link #RECEIVED} (with
 * node, token, platform and env added) and answered with how many this token has sent.
 */
public final class AnalyticsRoutes {
    public static final List<JsonNode> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "nodes/{node}/{token}", AnalyticsRoutes::event);
    }

    private static Reply event(Request request) throws IOException {
        JsonNode body = request.json();
        if (!body.hasNonNull("name") || !body.hasNonNull("document_id")) {
            return Reply.error(400, 9001, "name or document_id missing");
        }
        if (request.query.get("platform") == null || request.query.get("env") == null) {
            return Reply.error(400, 9002, "platform or env missing");
        }
        String token = request.params.get("token");
        ObjectNode kept = ((ObjectNode) body).deepCopy();
        kept.put("node", request.params.get("node"));
        kept.put("token", token);
        kept.put("platform", request.query.get("platform"));
        kept.put("env", request.query.get("env"));
        long count;
        synchronized (RECEIVED) {
            RECEIVED.add(kept);
            count = RECEIVED.stream().filter(e -> token.equals(e.path("token").asText())).count();
        }
        ObjectNode reply = StubServer.JSON.createObjectNode();
        reply.put("token", token);
        reply.put("name", body.path("name").asText());
        reply.put("received", count);
        return Reply.json(201, reply);
    }
}
