package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the conversation screens: the nav document of one conversation ("conversation_nav")
 * with its messages as the document's data, and the nav document of a new message to some people
 * ("newmessage_nav", recipients preset). The paths are this server's own: the app receives its nav
 * documents with the event's content. Documents are built from data/conversations.json for each
 * request; the mustache templates name the fields a message and a person have there.
 */
final class ConversationRoutes {
    private ConversationRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET", "conversations/{id}", ConversationRoutes::conversation);
        routes.add("GET", "conversations/new/{pids}", ConversationRoutes::newMessage);
    }

    private static Reply conversation(Request request) throws IOException {
        String id = request.params.get("id");
        JsonNode data = request.server.data("conversations");
        JsonNode conversation = data.path("conversations").path(id);
        if (conversation.isMissingNode()) return Reply.error(404, 3001, "unknown conversation");

        ObjectNode doc = navDoc("conversation_nav", id);
        doc.put("chat_name", conversation.path("chat_name").asText());
        doc.put("enable_video_calls", conversation.path("enable_video_calls").asBoolean());
        // The conversation's scripts: sending a message and marking one read; the details screen's: renaming the
        // conversation and acting on its participants.
        ObjectNode actions = doc.putObject("actions");
        actions.putObject("send_button").put("path", "conversations/send").putObject("params").put("conversation_id", id);
        actions.putObject("mark_message_as_read").put("path", "conversations/mark-read").putObject("params").put("conversation_id", id);
        actions.putObject("rename_chat_room").put("path", "conversations/rename").putObject("params").put("conversation_id", id);
        actions.putObject("participant_interactions").put("path", "conversations/participants").putObject("params").put("conversation_id", id);
        ObjectNode participants = doc.with("ds_context").put("conversation_id", id).putObject("participants");
        for (JsonNode pid : conversation.path("participants")) {
            participants.put(pid.asText(), data.path("people").path(pid.asText()).path("name").asText());
        }
        ArrayNode messages = StubServer.JSON.createArrayNode();
        for (JsonNode message : conversation.path("messages")) {
            messages.add(((ObjectNode) message.deepCopy()).put("conversation_id", id));
        }
        doc.putObject("ds").put("type", "enum").set("source", messages);
        doc.putObject("mustache_templates")
                .put("message_id", "{{_id}}")
                .put("conversation_id", "{{conversation_id}}")
                .put("timestamp", "{{created_at}}")
                .put("sender", "{{sender}}")
                .put("text", "{{body}}")
                .put("status", "{{status}}")
                .put("type", "{{type}}")
                .put("time", "{{time}}")
                .put("has_call", "{{last}}");
        return Reply.json(200, doc);
    }

    private static Reply newMessage(Request request) throws IOException {
        JsonNode people = request.server.data("conversations").path("people");
        ObjectNode doc = navDoc("newmessage_nav", "new-message");
        ArrayNode recipients = doc.putArray("recipients");
        for (String pid : request.params.get("pids").split(",")) {
            JsonNode person = people.path(pid);
            if (person.isMissingNode()) return Reply.error(404, 3002, "unknown person " + pid);
            recipients.add(person);
        }
        doc.putObject("mustache_templates")
                .put("pid", "{{pid}}")
                .put("search", "{{name}}")
                .put("token", "{{name}}")
                .put("name", "{{name}}")
                .put("sender", "{{sender_name}}");
        return Reply.json(200, doc);
    }

    private static ObjectNode navDoc(String type, String id) {
        ObjectNode doc = StubServer.JSON.createObjectNode();
        doc.put("id", id);
        doc.put("type", type);
        return doc;
    }
}
