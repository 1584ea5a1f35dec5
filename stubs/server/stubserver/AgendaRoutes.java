package stubserver;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the agenda: the renewal of an event's session on its node (o.SessionRenewalHandler).
 * The app joins the node URL, which ends in '/', and "/api/v1/eid/…", hence the empty segment.
 * Also the agenda's calendar (its calendar data source, by GET or POST: the days of the day
 * picker) and a day's slots (SessionsPagingSource's POST: "page" with the day's index and the
 * offset of the page, "search", "filters" as label -> chosen values), from data/agenda.json; their
 * paths on the node are this server's own (the app builds the node's URLs with hidden code).
 */
final class AgendaRoutes {
    private AgendaRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "nodes/{node}//api/v1/eid/{eid}/renew-session", AgendaRoutes::renewSession);
        routes.add("GET", "nodes/{node}/api/v1/eid/{eid}/agenda/calendar", AgendaRoutes::calendar);
        routes.add("POST", "nodes/{node}/api/v1/eid/{eid}/agenda/calendar", AgendaRoutes::calendar);
        routes.add("POST", "nodes/{node}/api/v1/eid/{eid}/agenda/slots", AgendaRoutes::slots);
    }

    /** The event's days, each enabled when it has a slot of the "format" query parameter's value (any slot without it). */
    private static Reply calendar(Request request) throws IOException {
        if (ActivationRoutes.nodeEvent(request) == null) return Reply.error(404, 2002, "unknown event");
        JsonNode agenda = request.server.data("agenda").path("agendas").path(request.params.get("eid"));
        String format = request.query.get("format");
        ObjectNode body = StubServer.JSON.createObjectNode();
        ArrayNode days = body.putArray("days");
        for (int day = 0; day < agenda.path("days").size(); day++) {
            boolean enabled = false;
            for (JsonNode slot : agenda.path("slots")) {
                enabled |= slot.path("day").asInt() == day && (format == null || format.equals(slot.path("filters").path("Format").asText()));
            }
            ObjectNode entry = agenda.path("days").get(day).deepCopy();
            days.add(entry.put("enabled", enabled));
        }
        return Reply.json(200, body);
    }

    /**
     * A page ("page_size" rows) of the slots of the page's day, from its offset: those whose title
     * or subtitle holds "search" (any case) and whose value of each filter is among the chosen
     * ones; the last row's "next_page" is the next page's, when there is one.
     */
    private static Reply slots(Request request) throws IOException {
        if (ActivationRoutes.nodeEvent(request) == null) return Reply.error(404, 2002, "unknown event");
        JsonNode data = request.server.data("agenda");
        JsonNode agenda = data.path("agendas").path(request.params.get("eid"));
        JsonNode json = request.json();
        int day = json.path("page").path("day").asInt();
        int offset = json.path("page").path("offset").asInt(0);
        String search = json.path("search").asText("").toLowerCase(Locale.ROOT);
        ArrayNode rows = StubServer.JSON.createArrayNode();
        int matched = 0;
        for (JsonNode slot : agenda.path("slots")) {
            String text = (slot.path("title").asText() + " " + slot.path("subtitle").asText()).toLowerCase(Locale.ROOT);
            if (slot.path("day").asInt() != day || !text.contains(search) || !chosen(slot, json.path("filters"))) continue;
            if (matched++ < offset) continue;
            if (rows.size() == data.path("page_size").asInt()) {
                ((ObjectNode) rows.get(rows.size() - 1)).putObject("next_page").put("day", day).put("offset", matched - 1);
                break;
            }
            ObjectNode row = slot.deepCopy();
            row.remove("day");
            row.remove("filters");
            rows.add(row);
        }
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.set("response", rows);
        return Reply.json(200, body);
    }

    /** Whether the slot's value of each filter (label -> chosen values) is among the chosen values. */
    private static boolean chosen(JsonNode slot, JsonNode filters) {
        for (Iterator<Map.Entry<String, JsonNode>> it = filters.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> filter = it.next();
            boolean any = false;
            for (JsonNode value : filter.getValue()) any |= value.asText().equals(slot.path("filters").path(filter.getKey()).asText());
            if (!any) return false;
        }
        return true;
    }

    /** 204 for the person of a valid auth key; 401 when the key isn't valid for the event (as the node's session). */
    private static Reply renewSession(Request request) throws IOException {
        JsonNode event = ActivationRoutes.nodeEvent(request);
        if (event == null) return Reply.error(404, 2002, "unknown event");
        if (ActivationRoutes.authorizedPid(request) == null) return Reply.error(401, 401, "invalid auth key");
        return Reply.empty(204);
    }
}
