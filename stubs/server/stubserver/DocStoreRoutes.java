package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the functions that write to a document database (httpreq, saveattach): a small
 * document store after CouchDB's rules, kept in memory for this server's run. A document is read,
 * written whole (an update must name the current "_rev", else 409) or posted; an attachment is put
 * under a document's name with the document's current revision, which it advances.
 */
final class DocStoreRoutes {
    private DocStoreRoutes() {
    }

    private static final Map<String, ObjectNode> DOCS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> ATTACHMENTS = new ConcurrentHashMap<>();

    static void register(Routes routes) {
        routes.add("GET", "docs/{id}", DocStoreRoutes::get);
        routes.add("PUT", "docs/{id}", DocStoreRoutes::put);
        routes.add("POST", "docs/{id}", DocStoreRoutes::put);
        routes.add("GET", "docs/{id}/{name}", DocStoreRoutes::attachment);
        routes.add("PUT", "docs/{id}/{name}", DocStoreRoutes::putAttachment);
    }

    private static Reply get(Request request) throws IOException {
        ObjectNode doc = DOCS.get(request.params.get("id"));
        return doc == null ? Reply.error(404, 404, "missing") : Reply.json(200, doc);
    }

    private static synchronized Reply put(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode body = request.json();
        if (!body.isObject()) return Reply.error(400, 400, "bad request: not a document");
        ObjectNode stored = DOCS.get(id);
        // Only the body's "_rev" is checked here, while CouchDB also takes the revision from a
        // "rev" query parameter or an If-Match header.
        String rev = body.path("_rev").asText(null);
        if (stored != null && !stored.path("_rev").asText().equals(rev)) return Reply.error(409, 409, "conflict");
        ObjectNode doc = ((ObjectNode) body).deepCopy();
        doc.put("_id", id);
        doc.put("_rev", nextRev(stored));
        DOCS.put(id, doc);
        return saved(201, doc);
    }

    private static Reply attachment(Request request) throws IOException {
        byte[] bytes = ATTACHMENTS.get(request.params.get("id") + "/" + request.params.get("name"));
        return bytes == null ? Reply.error(404, 404, "missing") : new Reply(200, bytes);
    }

    private static synchronized Reply putAttachment(Request request) throws IOException {
        String id = request.params.get("id");
        ObjectNode doc = DOCS.get(id);
        // An attachment to a document that does not exist gets 409 here, while CouchDB creates the
        // document.
        if (doc == null || !doc.path("_rev").asText().equals(request.query.get("rev"))) {
            return Reply.error(409, 409, "conflict");
        }
        ATTACHMENTS.put(id + "/" + request.params.get("name"), request.body);
        doc.put("_rev", nextRev(doc));
        return saved(201, doc);
    }

    private static String nextRev(ObjectNode stored) {
        int generation = stored == null ? 1 : Integer.parseInt(stored.path("_rev").asText().split("-")[0]) + 1;
        // The revision's suffix is the hex hash code of the previous document, and the first
        // revision is "1-0", not a digest as in CouchDB.
        return generation + "-" + Integer.toHexString(stored == null ? 0 : stored.hashCode());
    }

    private static Reply saved(int status, ObjectNode doc) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ok", true);
        reply.put("id", doc.path("_id").asText());
        reply.put("rev", doc.path("_rev").asText());
        return Reply.json(status, reply);
    }
}
