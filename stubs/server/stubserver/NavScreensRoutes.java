package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the plain nav screens (agenda, media, web view, scan, blank): a screen's nav document,
 * and the web pages a web view document shows. The document path is this server's own (the app
 * receives its nav documents with the event's content); a document's "url" names a path of this
 * server (so does its data source's web view "url") and is answered as this server's address.
 * Built from data/nav_screens.json for each request.
 */
final class NavScreensRoutes {
    private NavScreensRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "screens/{id}", NavScreensRoutes::screen);
        routes.add("GET", "pages/{name}", NavScreensRoutes::page);
    }

    private static Reply screen(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode screen = request.server.data("nav_screens").path("screens").path(id);
        if (screen.isMissingNode()) return Reply.error(404, 5001, "unknown screen");
        ObjectNode doc = screen.deepCopy();
        doc.put("id", id);
        if (doc.has("url")) doc.put("url", request.server.baseUrl() + doc.path("url").asText());
        JsonNode webview = doc.path("ds").path("webview");
        if (webview.has("url")) ((ObjectNode) webview).put("url", request.server.baseUrl() + webview.path("url").asText());
        return Reply.json(200, doc);
    }

    private static Reply page(Request request) throws IOException {
        JsonNode page = request.server.data("nav_screens").path("pages").path(request.params.get("name"));
        if (page.isMissingNode()) return Reply.error(404, 5002, "unknown page");
        Reply reply = new Reply(200, page.asText().getBytes(StandardCharsets.UTF_8));
        reply.header("Content-Type", "text/html; charset=utf-8");
        return reply;
    }
}
