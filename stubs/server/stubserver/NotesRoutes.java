package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the note and new-meeting screens: the nav document of a new note of some parent, of
 * a stored note (the note as the document's enum data source, so the screen loads it from there),
 * of a new meeting and of a stored meeting to edit (its participants looked up among the people).
 * The paths are this server's own: the app receives its nav documents with the event's content.
 * Documents are built from data/notes.json for each request.
 */
final class NotesRoutes {
    private NotesRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "notes/new/{parent}", NotesRoutes::newNote);
        routes.add("GET", "notes/{id}", NotesRoutes::note);
        routes.add("GET", "meetings/new", NotesRoutes::newMeeting);
        routes.add("GET", "meetings/{id}", NotesRoutes::meeting);
    }

    private static Reply newNote(Request request) throws IOException {
        ObjectNode doc = noteNavDoc("new-note");
        doc.put("parent_doc_id", request.params.get("parent"));
        return Reply.json(200, doc);
    }

    private static Reply note(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode note = request.server.data("notes").path("notes").path(id);
        if (note.isMissingNode()) return Reply.error(404, 4001, "unknown note");
        ObjectNode doc = noteNavDoc(id);
        doc.put("doc_id", id);
        doc.putObject("ds").put("type", "enum").set("source", note);
        return Reply.json(200, doc);
    }

    private static Reply newMeeting(Request request) throws IOException {
        return Reply.json(200, meetingNavDoc(request.server.data("notes"), "new-meeting"));
    }

    private static Reply meeting(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode data = request.server.data("notes");
        JsonNode stored = data.path("meetings").path(id);
        if (stored.isMissingNode()) return Reply.error(404, 4002, "unknown meeting");
        ObjectNode meeting = ((ObjectNode) stored.deepCopy());
        ArrayNode participants = meeting.putArray("participants");
        for (JsonNode pid : stored.path("participants")) {
            JsonNode person = data.path("people").path(pid.asText());
            if (person.isMissingNode()) return Reply.error(404, 4003, "unknown person " + pid.asText());
            participants.add(person);
        }
        ObjectNode doc = meetingNavDoc(data, id);
        doc.set("meeting", meeting);
        return Reply.json(200, doc);
    }

    private static ObjectNode noteNavDoc(String id) {
        ObjectNode doc = navDoc("note_nav", id, "Note");
        doc.putObject("features").put("allow_rich_media_text", true);
        ObjectNode actions = doc.putObject("actions");
        actions.putObject("save").put("path", "notes/save");
        actions.putObject("delete_button").put("path", "notes/delete");
        return doc;
    }

    private static ObjectNode meetingNavDoc(JsonNode data, String id) {
        ObjectNode doc = navDoc("newmeeting_nav", id, "New meeting");
        ArrayNode durations = doc.putArray("durations");
        for (JsonNode minutes : data.path("durations")) {
            durations.addObject().put("duration", minutes.asText())
                    .put("title", "newmeeting_nav.duration_" + minutes.asText());
        }
        doc.putObject("participant_list").putObject("mustache_templates")
                .put("pid", "{{pid}}")
                .put("token", "{{first_name}} {{last_name}}")
                .put("search", "{{first_name}} {{last_name}}")
                .put("name", "{{first_name}}");
        ObjectNode actions = doc.putObject("actions");
        actions.putObject("action_button").put("path", "meetings/delete");
        actions.putObject("create_button").put("path", "meetings/save");
        return doc;
    }

    private static ObjectNode navDoc(String type, String id, String title) {
        ObjectNode doc = StubServer.JSON.createObjectNode();
        doc.put("id", id);
        doc.put("type", type);
        doc.put("title", title);
        return doc;
    }
}
