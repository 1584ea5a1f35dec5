package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Locale;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the home feed: the nav document of a feed, with its blocks as the document's enum
 * data source (the feed screen loads them from there). The path is this server's own: the app
 * receives its nav documents with the event's content. Documents are built from data/feed.json for
 * each request. A feed's posts are served as the feed's posts with replies (block_feed_topic with
 * block_feed_reply inline blocks, as TopLevelFeedBlockCreator builds them): the latest "replies" of
 * each inline, the earlier ones through the post's load-previous action, a page at a time.
 */
final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "feeds/{id}", FeedRoutes::feed);
        routes.add("GET", "feeds/{id}/posts", FeedRoutes::posts);
        routes.add("GET", "feeds/{id}/posts/{post}/replies", FeedRoutes::replies);
        routes.add("POST", "feeds/{id}/posts/{post}/replies", FeedRoutes::replies);
    }

    /**
     * The feed's posts whose author or text holds "search" (any case), each with its latest
     * "replies" replies (2 when not given) inline; a post with earlier replies gets their index as
     * "previous_page" and the action that loads them.
     */
    private static Reply posts(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode feed = request.server.data("feed").path("feeds").path(id);
        if (feed.isMissingNode()) return Reply.error(404, 5001, "unknown feed");
        String search = param(request, "search", "").toLowerCase(Locale.ROOT);
        int shown = Integer.parseInt(param(request, "replies", "2"));
        ArrayNode blocks = StubServer.JSON.createArrayNode();
        for (JsonNode post : feed.path("posts")) {
            String text = (post.path("author").asText() + " " + post.path("message").asText()).toLowerCase(Locale.ROOT);
            if (!text.contains(search)) continue;
            ObjectNode block = block(blocks, post, "block_feed_topic");
            ObjectNode content = (ObjectNode) block.path("embedded_block_data").path("content");
            JsonNode replies = post.path("replies");
            int first = Math.max(0, replies.size() - shown);
            ArrayNode inline = content.putArray("inline_blocks");
            for (int i = first; i < replies.size(); i++) block(inline, replies.get(i), "block_feed_reply");
            if (first > 0) {
                content.put("previous_page", first);
                ((ObjectNode) block.path("embedded_block_data").path("actions")).putObject("load_previous")
                        .put("label", "Earlier replies")
                        .put("path", "feeds/" + id + "/posts/" + post.path("id").asText() + "/replies")
                        .putObject("params").put("limit", shown);
            }
        }
        return Reply.json(200, blocks);
    }

    /** The "limit" replies (2 when not given) of a post before the one at index "page" (query or body), as inline blocks. */
    private static Reply replies(Request request) throws IOException {
        JsonNode post = null;
        for (JsonNode each : request.server.data("feed").path("feeds").path(request.params.get("id")).path("posts")) {
            if (each.path("id").asText().equals(request.params.get("post"))) post = each;
        }
        if (post == null) return Reply.error(404, 5001, "unknown post");
        JsonNode replies = post.path("replies");
        int page = Math.min(replies.size(), Integer.parseInt(param(request, "page", String.valueOf(replies.size()))));
        int limit = Integer.parseInt(param(request, "limit", "2"));
        ArrayNode blocks = StubServer.JSON.createArrayNode();
        for (int i = Math.max(0, page - limit); i < page; i++) block(blocks, replies.get(i), "block_feed_reply");
        return Reply.json(200, blocks);
    }

    /** A feed block of {@code type} for a post or reply of the data (its author as the title), added to {@code blocks}. */
    private static ObjectNode block(ArrayNode blocks, JsonNode entry, String type) {
        ObjectNode block = blocks.addObject();
        block.put("id", entry.path("id").asText());
        block.put("type", type);
        ObjectNode data = block.putObject("embedded_block_data");
        data.putObject("block_theme");
        data.putObject("actions");
        data.putObject("content")
                .put("title", entry.path("author").asText())
                .put("time", entry.path("time").asText())
                .put("message", entry.path("message").asText());
        return block;
    }

    /** A request parameter from the query, else from the JSON body, else {@code fallback}. */
    private static String param(Request request, String name, String fallback) throws IOException {
        String value = request.query.get(name);
        if (value != null) return value;
        JsonNode body = request.json().path(name);
        return body.isMissingNode() || body.isNull() ? fallback : body.asText();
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
