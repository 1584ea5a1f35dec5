package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the data models: the rows of a list block, which the app loads lazily by POSTing
 * the block's params ("offset", "limit") to the endpoint its data source names. The path is this
 * server's own (the app takes it from the event's nav doc). Rows come from data/lists.json.
 */
final class ModelsRoutes {
    private ModelsRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "blocks/{list}/rows", ModelsRoutes::listRows);
    }

    private static Reply listRows(Request request) throws IOException {
        JsonNode rows = request.server.data("lists").path("lists").path(request.params.get("list"));
        if (rows.isMissingNode()) return Reply.error(404, 2002, "unknown list");
        JsonNode body = request.json();
        int offset = Math.max(0, body.path("offset").asInt(0));
        int limit = body.path("limit").asInt(rows.size());
        ArrayNode page = StubServer.JSON.createArrayNode();
        for (int i = offset; i < rows.size() && page.size() < limit; i++) page.add(rows.get(i));
        return Reply.json(200, page);
    }
}
