package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the home feed: the nav document of a feed, with its blocks as the document's enum
 * data source (the feed screen loads them from there). The path is this server's own: the app
 * receives its nav documents with the event's content. Documents are built from data/feed.json for
 * each request.
 */
final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "feeds/{id}", FeedRoutes::feed);
    }

    private static Reply feed(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode feed = request.server.data("feed").path("feeds").path(id);
        if (feed.isMissingNode()) return Reply.error(404, 5001, "unknown feed");
        ObjectNode doc = StubServer.JSON.createObjectNode();
        doc.put("type", "blocks_list_nav");
        doc.put("id", id);
        doc.put("title", feed.path("title").asText());
        doc.put("pull_to_refresh", true);
        doc.put("searchable", feed.path("searchable").asBoolean(false));
        if (feed.has("header_image")) doc.putObject("parallax_header").put("image_url", feed.path("header_image").asText());
        ObjectNode ds = doc.putObject("ds");
        ds.put("type", "enum").set("source", feed.path("blocks"));
        // The data source's params carry a search's query (the feed's toolbar search).
        ds.putObject("params");
        return Reply.json(200, doc);
    }
}
