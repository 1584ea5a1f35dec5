package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints that the data-source loaders GET: the rows of a list block, all of them, for
 * the loaders that fetch a block's data without a body (the POST form, with "offset"/"limit", is
 * ModelsRoutes'). Rows come from data/lists.json; an unknown list is a 404. Also the pages of an
 * event's paginated list on its node (RemotePagingSource: the node's API URL, the list's path, then
 * "bookmark", "search" and one parameter a filter, its values joined by ","), from the same file's
 * "documents".
 */
final class ApiRoutes {
    private ApiRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "blocks/{list}/rows", ApiRoutes::listRows);
        routes.add("GET", "nodes/{node}/api/v1/eid/{eid}/lists/{list}", ApiRoutes::documents);
    }

    /**
     * One page ("page_size" documents) of the list, from the index "bookmark" gives: the documents
     * with a text field holding "search" (any case) and, for each other parameter, a field (or one
     * of a list field's values) among its ","-separated values; "bookmark" of the reply is where the
     * next page starts, empty after the last.
     */
    private static Reply documents(Request request) throws IOException {
        if (ActivationRoutes.nodeEvent(request) == null) return Reply.error(404, 2002, "unknown event");
        JsonNode lists = request.server.data("lists");
        JsonNode documents = lists.path("documents").path(request.params.get("eid")).path(request.params.get("list"));
        if (documents.isMissingNode()) return Reply.error(404, 2002, "unknown list");
        String search = request.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        int from = Integer.parseInt(request.query.getOrDefault("bookmark", "0"));
        ObjectNode body = StubServer.JSON.createObjectNode();
        int matched = 0;
        for (JsonNode document : documents) {
            if (!matchesText(document, search)) continue;
            if (!matchesFilters(document, request.query)) continue;
            if (matched++ < from) continue;
            if (body.withArray("documents").size() == lists.path("page_size").asInt()) {
                body.put("bookmark", String.valueOf(matched - 1));
                return Reply.json(200, body);
            }
            body.withArray("documents").add(document);
        }
        body.withArray("documents");
        body.put("bookmark", "");
        return Reply.json(200, body);
    }

    /** Whether a text field of the document holds {@code search} (any case). */
    private static boolean matchesText(JsonNode document, String search) {
        for (JsonNode field : document) {
            if (field.isTextual() && field.asText().toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return search.isEmpty();
    }

    /** Whether, for each filter parameter, the document's field (or one of its values) is among the parameter's values. */
    private static boolean matchesFilters(JsonNode document, Map<String, String> query) {
        for (Map.Entry<String, String> filter : query.entrySet()) {
            if (filter.getKey().equals("search") || filter.getKey().equals("bookmark")) continue;
            JsonNode field = document.path(filter.getKey());
            boolean any = false;
            for (String value : filter.getValue().split(",")) {
                if (field.asText().equals(value)) any = true;
                for (JsonNode each : field) if (each.asText().equals(value)) any = true;
            }
            if (!any) return false;
        }
        return true;
    }

    private static Reply listRows(Request request) throws IOException {
        JsonNode rows = request.server.data("lists").path("lists").path(request.params.get("list"));
        if (rows.isMissingNode()) return Reply.error(404, 2002, "unknown list");
        return Reply.json(200, rows);
    }
}
