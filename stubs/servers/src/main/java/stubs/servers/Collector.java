package stubs.servers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics collectors the tag library posts to: POST /mob-event?p=PARTY with one JSON event
 * (the event collector and the player analytics collector share this path) and GET /?cs_fpid=ID&amp;vendor=V
 * (the DAM id endpoint). It keeps each request it accepts, so a run can show which events arrived.
 */
public final class Collector {
    /** One request the collector kept: its path, query parameters, User-Agent and body (parsed JSON, or null). */
    public record Event(String path, Map<String, String> query, String userAgent, Object body) {
        /** The body's event_type, for events posted to /mob-event. */
        public String eventType() {
            return body instanceof Map<?, ?> m ? (String) m.get("event_type") : null;
        }
    }

    private final List<Event> events = new ArrayList<>();

    /** Everything kept so far, oldest first. */
    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    Http.Reply event(Http.Request request) {
        if (!"POST".equals(request.method())) {
            return Http.Reply.empty(405);
        }
        Object body;
        try {
            body = Catalog.GSON.fromJson(request.text(), Object.class);
        } catch (RuntimeException e) {
            return Http.Reply.json(400, Map.of("error", "body is not JSON"));
        }
        if (!(body instanceof Map<?, ?> event) || event.get("event_type") == null || request.query().get("p") == null) {
            return Http.Reply.json(400, Map.of("error", "an event needs p and event_type"));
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
