package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of a live stream on the event's node (o.LiveStreamRepositoryImpl): the stream, its
 * questions (asking one adds it), its state when opened (audience, questions, running poll),
 * answering the poll, and starting/stopping to watch (the audience count). Built from
 * data/live_streams.json, which this server changes as requests come in.
 */
final class LiveStreamRoutes {
    private LiveStreamRoutes() {
    }

    private static final String BASE = "api/v1/eid/{eid}/live-stream/{id}";

    static void register(Routes routes) {
        routes.add("GET", BASE, LiveStreamRoutes::stream);
        routes.add("GET", BASE + "/questions", LiveStreamRoutes::questions);
        routes.add("POST", BASE + "/questions", LiveStreamRoutes::ask);
        routes.add("GET", BASE + "/initial-state", LiveStreamRoutes::initialState);
        routes.add("POST", BASE + "/poll/{poll}", LiveStreamRoutes::answerPoll);
        routes.add("POST", BASE + "/start-watching", request -> watch(request, 1));
        routes.add("POST", BASE + "/stop-watching", request -> watch(request, -1));
    }

    private static ObjectNode find(Request request) throws IOException {
        JsonNode stream = request.server.data("live_streams").path("streams").path(request.params.get("id"));
        return stream.isMissingNode() ? null : (ObjectNode) stream;
    }

    private static Reply stream(Request request) throws IOException {
        ObjectNode stream = find(request);
        if (stream == null) return Reply.error(404, 5001, "unknown live stream");
        ObjectNode reply = stream.deepCopy();
        reply.remove(java.util.Arrays.asList("viewers", "claps", "questions", "poll"));
        return Reply.json(200, reply);
    }

    private static Reply questions(Request request) throws IOException {
        ObjectNode stream = find(request);
        if (stream == null) return Reply.error(404, 5001, "unknown live stream");
        return Reply.json(200, stream.path("questions"));
    }

    private static Reply ask(Request request) throws IOException {
        ObjectNode stream;
        synchronized (LiveStreamRoutes.class) {
            stream = find(request);
            if (stream == null) return Reply.error(404, 5001, "unknown live stream");
            JsonNode body = request.json();
            String text = body.path("question").asText("").trim();
            if (text.isEmpty()) return Reply.error(400, 5002, "empty question");
            ArrayNode questions = stream.withArray("questions");
            ObjectNode question = questions.addObject()
                    .put("id", "q-" + (questions.size()))
                    .put("status", "approved")
                    .put("question", text)
                    .put("sent", System.currentTimeMillis());
            return Reply.json(200, question);
        }
    }

    private static Reply initialState(Request request) throws IOException {
        ObjectNode stream = find(request);
        if (stream == null) return Reply.error(404, 5001, "unknown live stream");
        ObjectNode state = StubServer.JSON.createObjectNode();
        state.put("viewers", stream.path("viewers").asInt());
        state.set("questions", stream.path("questions"));
        JsonNode execution = stream.path("poll");
        if (!execution.isMissingNode()) {
            state.putObject("poll").set("pollExecution", ((ObjectNode) execution.deepCopy())
                    .remove(java.util.Arrays.asList("max_answers", "answers")));
        }
        return Reply.json(200, state);
    }

    private static Reply answerPoll(Request request) throws IOException {
        ObjectNode stream = find(request);
        if (stream == null) return Reply.error(404, 5001, "unknown live stream");
        JsonNode poll = stream.path("poll");
        if (!poll.path("id").asText().equals(request.params.get("poll"))) return Reply.error(404, 5003, "no such poll running");
        JsonNode answers = request.json().path("answers");
        if (answers.size() == 0 || answers.size() > poll.path("max_answers").asInt()) {
            return Reply.error(400, 5004, "wrong number of answers");
        }
        for (JsonNode answer : answers) {
            boolean offered = false;
            for (JsonNode id : poll.path("answers")) offered |= id.asText().equals(answer.asText());
            if (!offered) return Reply.error(400, 5005, "unknown answer " + answer.asText());
        }
        return Reply.json(200, ((ObjectNode) poll.deepCopy()).remove(java.util.Arrays.asList("max_answers", "answers")));
    }

    private static Reply watch(Request request, int change) throws IOException {
        synchronized (LiveStreamRoutes.class) {
            ObjectNode stream = find(request);
            if (stream == null) return Reply.error(404, 5001, "unknown live stream");
            stream.put("viewers", Math.max(0, stream.path("viewers").asInt() + change));
            ObjectNode interaction = StubServer.JSON.createObjectNode().put("viewers", stream.path("viewers").asInt());
            interaction.putObject("reactions").put("claps", stream.path("claps").asInt());
            return Reply.json(200, interaction);
        }
    }
}
