package stubs.servers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Stand-in for the analytics collectors the tag library posts to: POST /mob-event?p=PARTY with one JSON event
 * (the Govolte plugin's event collector and the player analytics collector share this path), POST
 * /event?s=SITE&amp;idclient=VISITOR with {"events": [{"name", "data"}...]} (the Piano SDK's collect domain, which
 * the AT Internet plugin sets) and GET /?cs_fpid=ID&amp;vendor=V (the DAM id endpoint, the tag library's
 * measurement call). It keeps each request it accepts, so a run can show which events arrived.
 */
public final class Collector {
    /** One request the collector kept: its path, query parameters, User-Agent and body (parsed JSON, or null). */
    public record Event(String path, Map<String, String> query, String userAgent, Object body) {
        /** The body's event_type, for events posted to /mob-event. */
        public String eventType() {
            return body instanceof Map<?, ?> m ? (String) m.get("event_type") : null;
        }

        /** The events of a batch posted to /event, each with its name and data. */
        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> batch() {
            return body instanceof Map<?, ?> m && m.get("events") instanceof List<?> l ? (List<Map<String, Object>>) l : List.of();
        }
    }

    private final List<Event> events = new ArrayList<>();

    /** Everything kept so far, oldest first. */
    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    Http.Reply event(Http.Request request) {
        return keepJson(request, (query, body) -> body.get("event_type") != null && query.get("p") != null,
                "an event needs p and event_type");
    }

    Http.Reply pianoEvents(Http.Request request) {
        return keepJson(request, (query, body) -> body.get("events") instanceof List<?>
                && query.get("s") != null && query.get("idclient") != null, "a batch needs s, idclient and events");
    }

    /** Keeps a POST whose query and JSON object body pass the check. */
    private Http.Reply keepJson(Http.Request request, BiPredicate<Map<String, String>, Map<?, ?>> check, String error) {
        if (!"POST".equals(request.method())) {
            return Http.Reply.empty(405);
        }
        Object body;
        try {
            body = Catalog.GSON.fromJson(request.text(), Object.class);
        } catch (RuntimeException e) {
            return Http.Reply.json(400, Map.of("error", "body is not JSON"));
        }
        if (!(body instanceof Map<?, ?> fields) || !check.test(request.query(), fields)) {
            return Http.Reply.json(400, Map.of("error", error));
        }
        keep(request, body);
        return Http.Reply.empty(204);
    }

    Http.Reply damId(Http.Request request) {
        if (!"GET".equals(request.method()) || request.query().get("cs_fpid") == null) {
            return Http.Reply.empty(404);
        }
        keep(request, null);
        return Http.Reply.empty(204);
    }

    private synchronized void keep(Http.Request request, Object body) {
        events.add(new Event(request.path(), new LinkedHashMap<>(request.query()), request.header("User-Agent"), body));
    }
}
