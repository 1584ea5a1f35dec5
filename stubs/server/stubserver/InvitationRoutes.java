package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the event list: the invitations of an account, fetched with the
 * token its sign-in or e-mail activation handed out (ActivationRoutes keeps them); the paths are
 * this server's own (PrireRoRepository names them). An account's invitations are its events in
 * data/accounts.json, as data/events.json describes them; an unknown token is refused with 401,
 * which makes the app forget the account.
 */
final class InvitationRoutes {
    private InvitationRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "invitations", InvitationRoutes::invitations)
                .add("POST", "invitations/tpl", InvitationRoutes::invitations);
    }

    private static Reply invitations(Request request) throws IOException {
        String email = ActivationRoutes.EMAIL_TOKENS.get(request.json().path("token").asText(""));
        if (email == null && request.path.endsWith("tpl")) email = partnerEmail(request);
        JsonNode account = null;
        for (JsonNode candidate : request.server.data("accounts").path("accounts")) {
            if (candidate.path("email").asText().equalsIgnoreCase(email == null ? "" : email)) account = candidate;
        }
        if (account == null) return Reply.error(401, 1700, "token not valid");

        ObjectNode body = StubServer.JSON.createObjectNode();
        ArrayNode invitations = body.putArray("invitations");
        body.putArray("categories");
        for (JsonNode code : account.path("events")) {
            for (JsonNode event : request.server.data("events").path("events")) {
                if (!event.path("code").asText().equalsIgnoreCase(code.asText())) continue;
                String eid = event.path("event_id").asText();
                ObjectNode invitation = invitations.addObject();
                invitation.put("eid", eid);
                invitation.put("pid", "p-" + Integer.toHexString((eid + "/" + email).hashCode()));
                invitation.put("actcode", event.path("code").asText());
                invitation.put("node_url", event.path("node_url").asText().replace("{base}", request.server.baseUrl()));
                invitation.put("title", event.path("name").asText());
            }
        }
        return Reply.json(200, body);
    }

    /** A third-party account's person: the partner member its stored form values ("params") name. */
    private static String partnerEmail(Request request) throws IOException {
        String raw = request.json().path("params").asText("");
        if (!raw.startsWith("{")) return null;
        JsonNode params = StubServer.JSON.readTree(raw);
        for (JsonNode member : request.server.data("accounts").path("partner_members")) {
            if (member.path("member_id").asText().equals(params.path("member_id").asText())
                    && member.path("region").asText().equalsIgnoreCase(params.path("region").asText())) {
                return member.path("email").asText();
            }
        }
        return null;
    }
}
