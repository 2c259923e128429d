package stubs.servers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the messenger's profile service (/api/profile/): POST create, GUID/update and GUID/delete with
 * form fields, as the app's RegistrationApi sends them. It keeps the profiles in memory and answers each
 * create and update with the stored registration (the fields of the app's RegistrationResult, no others). Create needs a name and agree_tos=1 (else 422 with
 * {errors: [{field, message}]}); update and delete of an unknown GUID answer 404. Delete also drops the
 * profile's chat history.
 */
public final class Profiles {
    private final Map<String, Map<String, Object>> byGuid = new LinkedHashMap<>();
    private final Map<String, Integer> environments = new LinkedHashMap<>();
    private Chat chat;
    private int nextId = 1;

    void attach(Chat chat) {
        this.chat = chat;
    }

    /** The stored registration with that GUID (keys as the service writes them), or null. */
    public synchronized Map<String, Object> get(String guid) {
        Map<String, Object> profile = byGuid.get(guid);
        return profile == null ? null : new LinkedHashMap<>(profile);
    }

    /** Every stored registration. */
    public synchronized List<Map<String, Object>> all() {
        List<Map<String, Object>> all = new ArrayList<>();
        byGuid.values().forEach(p -> all.add(new LinkedHashMap<>(p)));
        return all;
    }

    Http.Reply handle(Http.Request request) {
        if (!"POST".equals(request.method())) {
            return Http.Reply.empty(405);
        }
        String[] parts = request.path().substring("/api/profile/".length()).split("/");
        Map<String, String> form = request.form();
        if (parts.length == 1 && "create".equals(parts[0])) {
            return create(form);
        }
        if (parts.length == 2 && "update".equals(parts[1])) {
            return update(parts[0], form);
        }
        if (parts.length == 2 && "delete".equals(parts[1])) {
            return delete(parts[0]);
        }
        return Http.Reply.empty(404);
    }

    private synchronized Http.Reply create(Map<String, String> form) {
        List<Map<String, String>> errors = new ArrayList<>();
        if (form.getOrDefault("name", "").isBlank()) {
            errors.add(Map.of("field", "name", "message", "Vul je naam in"));
        }
        if (!"1".equals(form.get("agree_tos"))) {
            errors.add(Map.of("field", "agree_tos", "message", "Ga akkoord met de voorwaarden"));
        }
        if (!errors.isEmpty()) {
            return Http.Reply.json(422, Map.of("errors", errors));
        }
        String environment = form.getOrDefault("environment", "");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", nextId++);
        profile.put("id_environment", environments.computeIfAbsent(environment, e -> environments.size() + 1));
        profile.put("guid", UUID.randomUUID().toString());
        fill(profile, form);
        byGuid.put((String) profile.get("guid"), profile);
        return Http.Reply.json(200, profile);
    }

    private synchronized Http.Reply update(String guid, Map<String, String> form) {
        Map<String, Object> profile = byGuid.get(guid);
        if (profile == null) {
            return Http.Reply.json(404, Map.of("errors", List.of(Map.of("field", "guid", "message", "unknown profile"))));
        }
        fill(profile, form);
        return Http.Reply.json(200, profile);
    }

    private Http.Reply delete(String guid) {
        synchronized (this) {
            if (byGuid.remove(guid) == null) {
                return Http.Reply.empty(404);
            }
        }
        if (chat != null) {
            chat.forget(guid);
        }
        return Http.Reply.json(200, Map.of());
    }

    private static void fill(Map<String, Object> profile, Map<String, String> form) {
        profile.put("name", form.getOrDefault("name", ""));
        profile.put("emailaddress", form.getOrDefault("emailaddress", ""));
        profile.put("phonenumber", form.getOrDefault("phonenumber", ""));
        profile.put("allow_publication", "1".equals(form.get("allow_publication")) ? 1 : 0);
        String deviceId = form.get("device_id");
        profile.put("device_id", deviceId == null || deviceId.isEmpty() ? null : deviceId);
    }
}
