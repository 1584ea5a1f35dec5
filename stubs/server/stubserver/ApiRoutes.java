package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints that the data-source loaders GET: the rows of a list block, all of them, for
 * the loaders that fetch a block's data without a body (the POST form, with "offset"/"limit", is
 * ModelsRoutes'). Rows come from data/lists.json; an unknown list is a 404.
 */
final class ApiRoutes {
    private ApiRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "blocks/{list}/rows", ApiRoutes::listRows);
    }

    private static Reply listRows(Request request) throws IOException {
        JsonNode rows = request.server.data("lists").path("lists").path(request.params.get("list"));
        if (rows.isMissingNode()) return Reply.error(404, 2002, "unknown list");
        return Reply.json(200, rows);
    }
}
