package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Branding endpoints: a branding's translation tree, from data/brandings.json. The
 * path is this server's own (the app builds it in BrandingEndpoints).
 */
final class BrandingRoutes {
    private BrandingRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "brandings/{branding}/tr-tree", BrandingRoutes::trTree);
    }

    private static Reply trTree(Request request) throws IOException {
        JsonNode tree = request.server.data("brandings").path(request.params.get("branding"));
        if (tree.isMissingNode()) return Reply.error(404, 6001, "unknown branding");
        return Reply.json(200, tree);
    }
}
