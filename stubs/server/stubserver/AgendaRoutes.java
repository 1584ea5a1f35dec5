package stubserver;

import java.io.IOException;

import com.fasterxml.jackson.databind.JsonNode;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the agenda: the renewal of an event's session on its node (o.SessionRenewalHandler).
 * The app joins the node URL, which ends in '/', and "/api/v1/eid/…", hence the empty segment.
 */
final class AgendaRoutes {
    private AgendaRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "nodes/{node}//api/v1/eid/{eid}/renew-session", AgendaRoutes::renewSession);
    }

    /** 204 for the person of a valid auth key; 401 when the key isn't valid for the event (as the node's session). */
    private static Reply renewSession(Request request) throws IOException {
        JsonNode event = ActivationRoutes.nodeEvent(request);
        if (event == null) return Reply.error(404, 2002, "unknown event");
        if (ActivationRoutes.authorizedPid(request) == null) return Reply.error(401, 401, "invalid auth key");
        return Reply.empty(204);
    }
}
