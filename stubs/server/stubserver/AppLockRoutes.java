package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * The app lock's reset: AppLockPresenter posts one encrypted reset token per account
 * (o/TokenJsonBuilder: token, branding, scheme). No mail leaves this machine: a request whose
 * token is there and whose branding is the path's is taken (200), others are refused.
 */
final class AppLockRoutes {
    private AppLockRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST", "app-lock/{branding}/reset", AppLockRoutes::reset);
    }

    private static Reply reset(Request request) throws IOException {
        JsonNode body = request.json();
        if (body.path("token").asText().isEmpty()) return Reply.error(400, 7001, "token missing");
        if (!request.params.get("branding").equals(body.path("branding").asText())) {
            return Reply.error(400, 7002, "branding does not match");
        }
        return Reply.empty(200);
    }
}
