package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Routes;

/**
 * Endpoints of the activation screens: legal requirements and documents (paths as the app's
 * LegalRequirementsManagerImpl builds them), the account and invitation-token calls (ApiClient's
 * endpoints), and the code lookup, event activation and e-mail activation, whose paths the app
 * hides (ClassResolver) or names in missing classes, so they are this server's own. Answers come from data/events.json, data/accounts.json and
 * data/legal.json; error bodies carry the backend's "error_code"/"error" fields that
 * EmailActivationTask and ServiceErrorInfo read (2002: not found).
 */
public final class ActivationRoutes {
    private ActivationRoutes() {
    }

    /** E-mail activation tokens handed out → e-mail of their account (kept while the server runs). */
    static final Map<String, String> EMAIL_TOKENS = new ConcurrentHashMap<>();
    /** Accounts created by sign-up: e-mail → password. */
    private static final Map<String, String> SIGNED_UP = new ConcurrentHashMap<>();
    /** Passwords changed while the server runs: e-mail → password. */
    private static final Map<String, String> CHANGED = new ConcurrentHashMap<>();
    /** The link of the last password reset mail sent to each e-mail (the mailbox a person would read). */
    private static final Map<String, String> RESET_LINKS = new ConcurrentHashMap<>();

    /** The participant field an event login activated with, by "eid/pid". */
    private static final Map<String, ObjectNode> PAX_FIELDS = new ConcurrentHashMap<>();

    /** The token of the last public login mail sent to each e-mail. */
    private static final Map<String, String> PUBLIC_MAILS = new ConcurrentHashMap<>();

    /** The password reset link last mailed to the e-mail, or null. */
    public static String resetLink(String email) {
        return RESET_LINKS.get(email.toLowerCase(Locale.ROOT));
    }

    static void register(Routes routes) {
        routes.add("GET", "legal/requirements/{brand}", ActivationRoutes::brandRequirements)
                .add("GET", "legal/requirements/{brand}/{shortCode}", ActivationRoutes::eventRequirements)
                .add("GET", "legal/documents/{brand}/cache-all", ActivationRoutes::cachedDocuments)
                .add("GET", "legal/documents/{brand}/event-list", ActivationRoutes::eventListDocument)
                .add("GET", "legal/documents/{brand}/{file}", ActivationRoutes::document)
                .add("GET", "activation/info/{brand}", ActivationRoutes::activationInfo)
                .add("GET", "activation/codes/{code}", ActivationRoutes::lookUpCode)
                .add("POST", "events/{eventId}/activations", ActivationRoutes::activate)
                .add("POST", "activation/email", ActivationRoutes::emailActivation)
                // the event's node, as a sync loads from it (SyncSession's paths)
                .add("GET", "nodes/{node}/api/v1/eid/{eid}/session", ActivationRoutes::nodeSession)
                .add("GET", "nodes/{node}/api/v1/eid/{eid}/users/{pid}", ActivationRoutes::nodeUser)
                .add("GET", "nodes/{node}/api/v1/eid/{eid}/bootstrap", ActivationRoutes::nodeBootstrap)
                // ApiClient's account endpoints
                .add("POST", "account/signin", ActivationRoutes::signIn)
                .add("POST", "account/signup", ActivationRoutes::signUp)
                .add("GET", "account/exists", ActivationRoutes::accountExists)
                .add("POST", "tokens/invitations/validate", ActivationRoutes::validateToken)
                .add("POST", "tokens/invitations/revoke", ActivationRoutes::revokeToken)
                .add("POST", "account/password/reset", ActivationRoutes::resetPassword)
                .add("POST", "account/password/change", ActivationRoutes::changePassword)
                .add("POST", "account/password/check", ActivationRoutes::checkPassword)
                // a partner's login service, as a third-party login page's endpoint (a stand-in)
                .add("POST", "tpl/login", ActivationRoutes::partnerLogin)
                // a public login page's endpoint: the form's e-mail gets the activation mail
                .add("POST", "public/login", ActivationRoutes::publicLogin);
    }

    // region legal

    private static Reply brandRequirements(Request request) throws IOException {
        JsonNode brand = request.server.data("legal").path("brands").path(request.params.get("brand"));
        if (brand.isMissingNode()) return Reply.error(404, 2002, "unknown brand");
        return requirements(request, brand.path("requirements"));
    }

    private static Reply eventRequirements(Request request) throws IOException {
        JsonNode event = eventByCode(request, request.params.get("shortCode"));
        if (event == null || !event.path("brand").asText().equals(request.params.get("brand"))) {
            return Reply.error(404, 2002, "unknown code");
        }
        return requirements(request, event.path("legal_requirements"));
    }

    /** 200 with the requirements named by ids; 404 when there are none (the app reads it as "missing"). */
    private static Reply requirements(Request request, JsonNode ids) throws IOException {
        JsonNode all = request.server.data("legal").path("requirements");
        ArrayNode list = StubServer.JSON.createArrayNode();
        for (JsonNode id : ids) list.add(withBase(request, all.path(id.asText())));
        if (list.isEmpty()) return Reply.error(404, 2002, "no legal requirements");
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.set("legal_requirements", list);
        return Reply.json(200, body);
    }

    private static Reply cachedDocuments(Request request) throws IOException {
        JsonNode brand = request.server.data("legal").path("brands").path(request.params.get("brand"));
        if (brand.isMissingNode()) return Reply.error(404, 2002, "unknown brand");
        String etag = brand.path("documents_etag").asText();
        if (etag.equals(request.header("If-None-Match"))) return Reply.empty(304).header("ETag", etag);
        return Reply.json(200, withBase(request, brand.path("documents"))).header("ETag", etag);
    }

    private static Reply eventListDocument(Request request) throws IOException {
        JsonNode brand = request.server.data("legal").path("brands").path(request.params.get("brand"));
        if (brand.isMissingNode()) return Reply.error(404, 2002, "unknown brand");
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("url", brand.path("event_list_document").asText().replace("{base}", request.server.baseUrl()));
        return Reply.json(200, body);
    }

    /** A cached document's HTML (what the policy dialog loads online), in the Accept-Language language, else English. */
    private static Reply document(Request request) throws IOException {
        JsonNode links = withBase(request, request.server.data("legal").path("brands").path(request.params.get("brand"))
                .path("documents").path("list_of_links"));
        JsonNode byLanguage = links.path(request.server.baseUrl() + request.path.replaceFirst("^/", ""));
        if (byLanguage.isMissingNode()) return Reply.error(404, 2002, "unknown document");
        String accept = request.header("Accept-Language");
        String language = accept == null || accept.length() < 2 ? "en" : accept.substring(0, 2);
        JsonNode html = byLanguage.has(language) ? byLanguage.get(language) : byLanguage.path("en");
        if (html.isMissingNode()) return Reply.error(404, 2002, "no document in " + language);
        return new Reply(200, html.asText().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                .header("Content-Type", "text/html; charset=utf-8");
    }

    // endregion

    // region activation by code

    /** The node that serves the event of a code. */
    private static Reply lookUpCode(Request request) throws IOException {
        JsonNode event = eventByCode(request, request.params.get("code"));
        if (event == null) return Reply.error(404, 2002, "unknown code");
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("event_id", event.path("event_id").asText());
        body.put("node_url", event.path("node_url").asText().replace("{base}", request.server.baseUrl()));
        return Reply.json(200, body);
    }

    /** Activates the event for the code in the body; the person id is made from event and device. */
    /**
     * An event login's activation also names the person by its participant field ("pax_field", e.g.
     * "email") and value: the same value is the same person on any device, and the event's user
     * fields carry it.
     */
    private static Reply activate(Request request) throws IOException {
        JsonNode json = request.json();
        String code = json.path("code").asText("");
        JsonNode event = eventByCode(request, code);
        if (event == null) return Reply.error(404, 2002, "unknown code");
        if (!event.path("event_id").asText().equals(request.params.get("eventId"))) {
            return Reply.error(403, 1703, "code does not belong to this event");
        }
        ObjectNode body = eventReply(request, event);
        String paxField = json.path("pax_field").asText("");
        String paxValue = json.path("pax_value").asText("");
        if (!paxField.isEmpty() && !paxValue.isEmpty()) {
            String eid = body.path("eid").asText();
            String pid = "p-" + Integer.toHexString((eid + "/" + paxField + "=" + paxValue.toLowerCase(Locale.ROOT)).hashCode());
            body.put("pid", pid);
            body.put("auth_key", authKey(eid, pid));
            PAX_FIELDS.put(eid + "/" + pid, StubServer.JSON.createObjectNode().put(paxField, paxValue));
        }
        return Reply.json(200, body);
    }

    // endregion

    // region the event's node

    /** The person's session: the one the auth key was issued for. */
    private static Reply nodeSession(Request request) throws IOException {
        JsonNode event = nodeEvent(request);
        String pid = authorizedPid(request);
        if (event == null) return Reply.error(404, 2002, "unknown event");
        if (pid == null) return Reply.error(401, 401, "invalid auth key");
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("eid", request.params.get("eid"));
        body.put("pid", pid);
        body.put("session_id", UUID.nameUUIDFromBytes((request.params.get("eid") + "/" + pid).getBytes()).toString());
        return Reply.json(200, body);
    }

    /** The person's user fields (the event's data), for the person of the auth key only. */
    private static Reply nodeUser(Request request) throws IOException {
        JsonNode event = nodeEvent(request);
        String pid = authorizedPid(request);
        if (event == null) return Reply.error(404, 2002, "unknown event");
        if (pid == null || !pid.equals(request.params.get("pid"))) return Reply.error(401, 401, "invalid auth key");
        ObjectNode body = event.path("node").path("user").deepCopy();
        ObjectNode pax = PAX_FIELDS.get(request.params.get("eid") + "/" + pid);
        if (pax != null) body.setAll(pax);
        body.put("_id", pid);
        body.put("eid", request.params.get("eid"));
        return Reply.json(200, body);
    }

    /** The event's bootstrap: its navigation documents and theme, and where its analytics go. */
    private static Reply nodeBootstrap(Request request) throws IOException {
        JsonNode event = nodeEvent(request);
        if (event == null) return Reply.error(404, 2002, "unknown event");
        if (authorizedPid(request) == null) return Reply.error(401, 401, "invalid auth key");
        ObjectNode body = withBase(request, event.path("node").path("bootstrap")).deepCopy();
        body.put("analytics_endpoint", request.server.baseUrl() + "analytics/" + request.params.get("eid"));
        return Reply.json(200, body);
    }

    /** The event of the node path's id, when that node serves it. */
    static JsonNode nodeEvent(Request request) throws IOException {
        for (JsonNode event : request.server.data("events").path("events")) {
            if (event.path("event_id").asText().equals(request.params.get("eid"))
                    && event.path("node_url").asText().endsWith("nodes/" + request.params.get("node") + "/")) return event;
        }
        return null;
    }

    /** The person of the request's X-Auth-Key ("pid.signature", as the activation issues it); null when it isn't valid for the event. */
    static String authorizedPid(Request request) {
        String key = request.header("X-Auth-Key");
        if (key == null || key.indexOf('.') < 0) return null;
        String pid = key.substring(0, key.lastIndexOf('.'));
        return key.equals(authKey(request.params.get("eid"), pid)) ? pid : null;
    }

    /** The auth key the activation issues for a person of an event. */
    static String authKey(String eid, String pid) {
        return pid + "." + Integer.toHexString(("node-key/" + eid + "/" + pid).hashCode());
    }

    // endregion

    /** The brand's activation settings; endpoints are on this server ({base}). */
    private static Reply activationInfo(Request request) throws IOException {
        JsonNode info = request.server.data("activation").path("brands").path(request.params.get("brand"));
        if (info.isMissingNode()) return Reply.error(404, 2002, "unknown brand");
        return Reply.json(200, StubServer.JSON.readTree(info.toString().replace("{base}", request.server.baseUrl())));
    }

    // region e-mail and account

    /** Sends (here: records) an activation e-mail and answers with the token the PIN must go with. */
    private static Reply emailActivation(Request request) throws IOException {
        String email = request.json().path("email").asText("").trim();
        if (email.isEmpty()) return Reply.empty(400);
        JsonNode account = accountByEmail(request, email);
        if (account == null) return Reply.error(404, 2002, "no event for this e-mail");
        String token = UUID.randomUUID().toString();
        EMAIL_TOKENS.put(token, account.path("email").asText());
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("email", account.path("email").asText());
        body.put("token", token);
        body.put("email_sent", true);
        body.put("create_account", account.path("create_account").asBoolean(false));
        body.set("form", account.path("form").isObject() ? account.get("form").deepCopy() : StubServer.JSON.createObjectNode());
        return Reply.json(200, body);
    }

    /**
     * A partner's login (the third-party login page posts its form): the member with that id and
     * region gets the account it stands for, an invitation URL with the token its invitations are
     * fetched with, and its events' codes.
     */
    private static Reply partnerLogin(Request request) throws IOException {
        JsonNode fields = request.json().path("fields");
        String memberId = fields.path("member_id").asText("").trim();
        if (memberId.isEmpty()) return Reply.error(400, 1703, "member id missing");
        for (JsonNode member : request.server.data("accounts").path("partner_members")) {
            if (!member.path("member_id").asText().equals(memberId)
                    || !member.path("region").asText().equalsIgnoreCase(fields.path("region").asText(""))) continue;
            JsonNode account = accountByEmail(request, member.path("email").asText());
            String token = UUID.randomUUID().toString();
            EMAIL_TOKENS.put(token, member.path("email").asText());
            ObjectNode body = StubServer.JSON.createObjectNode();
            body.put("account_name", member.path("account_name").asText());
            body.put("url", request.server.baseUrl() + "invitations?token=" + token);
            ArrayNode invitations = body.putArray("invitations");
            for (JsonNode code : account.path("events")) invitations.addObject().put("actcode", code.asText());
            return Reply.json(200, body);
        }
        return Reply.error(401, 1704, "unknown member");
    }

    /**
     * A public login (the public login page posts its form): a brand with a public login page mails
     * the form's e-mail address (here: records the mail's token in the mailbox); a malformed address is
     * refused.
     */
    private static Reply publicLogin(Request request) throws IOException {
        JsonNode json = request.json();
        boolean publicBrand = false;
        for (JsonNode page : request.server.data("activation").path("brands").path(json.path("branding").asText()).path("pages")) {
            publicBrand |= page.path("type").asText().equals("publicLogin");
        }
        if (!publicBrand) return Reply.error(404, 2002, "no public login for this brand");
        String email = json.path("fields").path("email").asText("").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error(400, 1703, "e-mail not valid");
        String token = UUID.randomUUID().toString();
        EMAIL_TOKENS.put(token, email);
        PUBLIC_MAILS.put(email.toLowerCase(Locale.ROOT), token);
        return Reply.json(200, StubServer.JSON.createObjectNode().put("email", email).put("email_sent", true));
    }

    /** The token of the last public login mail sent to the e-mail, or null. */
    public static String publicLoginMail(String email) {
        return PUBLIC_MAILS.get(email.toLowerCase(Locale.ROOT));
    }

    /** The PIN of the e-mail with the token; answers with the events the account may open. */
    private static Reply validateToken(Request request) throws IOException {
        JsonNode json = request.json();
        String email = EMAIL_TOKENS.get(json.path("token").asText(""));
        JsonNode account = email == null ? null : accountByEmail(request, email);
        if (account == null) return Reply.error(401, 1702, "token not valid");
        if (!account.path("pin").asText().equals(json.path("code").asText())) {
            return Reply.error(401, 1702, "wrong code");
        }
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("token", json.path("token").asText());
        ArrayNode events = body.putArray("events");
        for (JsonNode code : account.path("events")) events.add(eventReply(request, eventByCode(request, code.asText())));
        return Reply.json(200, body);
    }

    private static Reply revokeToken(Request request) throws IOException {
        String email = EMAIL_TOKENS.remove(request.json().path("token").asText(""));
        if (email == null) return Reply.error(404, 1702, "token not valid");
        return Reply.json(200, StubServer.JSON.createObjectNode().put("revoked", true));
    }

    /** Changes the password of the account a sign-in token belongs to. */
    private static Reply changePassword(Request request) throws IOException {
        JsonNode json = request.json();
        String email = EMAIL_TOKENS.get(json.path("token").asText(""));
        String password = json.path("newPassword").asText("");
        if (email == null) return Reply.error(401, 1702, "token not valid");
        if (!strong(password)) return Reply.json(200, StubServer.JSON.createObjectNode().put("ok", false));
        CHANGED.put(email.toLowerCase(Locale.ROOT), password);
        return Reply.json(200, StubServer.JSON.createObjectNode().put("ok", true));
    }

    private static Reply checkPassword(Request request) throws IOException {
        String password = request.json().path("password").asText("");
        return Reply.json(200, StubServer.JSON.createObjectNode().put("strong", strong(password)));
    }

    /** At least 8 characters with a letter and a digit. */
    private static boolean strong(String password) {
        return password.length() >= 8 && password.chars().anyMatch(Character::isLetter)
                && password.chars().anyMatch(Character::isDigit);
    }

    /** Sends (here: records) a password reset mail; unknown e-mails get 404. */
    private static Reply resetPassword(Request request) throws IOException {
        String email = request.json().path("email").asText("");
        if (accountByEmail(request, email) == null && !SIGNED_UP.containsKey(email.toLowerCase(Locale.ROOT))) {
            return Reply.error(404, 2002, "unknown e-mail");
        }
        String token = UUID.randomUUID().toString();
        EMAIL_TOKENS.put(token, email);
        RESET_LINKS.put(email.toLowerCase(Locale.ROOT), "prirero://password-reset?resetPasswordToken=" + token);
        return Reply.json(200, StubServer.JSON.createObjectNode().put("ok", true));
    }

    private static Reply signIn(Request request) throws IOException {
        JsonNode json = request.json();
        String email = json.path("email").asText("");
        String password = json.path("password").asText("");
        JsonNode account = accountByEmail(request, email);
        String key = email.toLowerCase(Locale.ROOT);
        String known = CHANGED.containsKey(key) ? CHANGED.get(key)
                : account != null ? account.path("password").asText() : SIGNED_UP.get(key);
        if (known == null || !known.equals(password)) {
            return Reply.json(401, StubServer.JSON.createObjectNode().put("error", "wrong e-mail or password"));
        }
        String token = UUID.randomUUID().toString();
        EMAIL_TOKENS.put(token, email);
        return Reply.json(200, StubServer.JSON.createObjectNode().put("token", token));
    }

    private static Reply signUp(Request request) throws IOException {
        JsonNode json = request.json();
        String email = json.path("email").asText("").trim().toLowerCase(Locale.ROOT);
        String password = json.path("password").asText("");
        if (email.isEmpty() || password.isEmpty()) return Reply.error(400, 1707, "e-mail and password needed");
        if (accountByEmail(request, email) != null || SIGNED_UP.putIfAbsent(email, password) != null) {
            return Reply.error(409, 1708, "account exists");
        }
        return Reply.json(200, StubServer.JSON.createObjectNode().put("ok", true));
    }

    private static Reply accountExists(Request request) throws IOException {
        String email = request.query.getOrDefault("email", "");
        boolean exists = accountByEmail(request, email) != null || SIGNED_UP.containsKey(email.toLowerCase(Locale.ROOT));
        return Reply.json(200, StubServer.JSON.createObjectNode().put("exists", exists));
    }

    // endregion

    private static JsonNode eventByCode(Request request, String code) throws IOException {
        for (JsonNode event : request.server.data("events").path("events")) {
            if (event.path("code").asText().equalsIgnoreCase(code.trim())) return event;
        }
        return null;
    }

    private static JsonNode accountByEmail(Request request, String email) throws IOException {
        for (JsonNode account : request.server.data("accounts").path("accounts")) {
            if (account.path("email").asText().equalsIgnoreCase(email.trim())) return account;
        }
        return null;
    }

    private static ObjectNode eventReply(Request request, JsonNode event) {
        String device = request.header("deviceId") == null ? "" : request.header("deviceId");
        String eid = event.path("event_id").asText();
        ObjectNode body = StubServer.JSON.createObjectNode();
        body.put("eid", eid);
        body.put("pid", "p-" + Integer.toHexString((eid + "/" + device).hashCode()));
        body.put("name", event.path("name").asText());
        body.put("node_url", event.path("node_url").asText().replace("{base}", request.server.baseUrl()));
        body.put("act_code", event.path("code").asText());
        body.put("auth_key", authKey(eid, body.path("pid").asText()));
        return body;
    }

    /** A copy of a data node with "{base}" in its texts replaced by the server's base URL. */
    private static JsonNode withBase(Request request, JsonNode node) throws IOException {
        String text = StubServer.JSON.writeValueAsString(node).replace("{base}", request.server.baseUrl());
        return StubServer.JSON.readTree(text);
    }
}
