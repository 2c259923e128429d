package stubs.servers;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

/**
 * Stand-in for the messenger's chat server (/socketcluster/): the SocketCluster protocol over WebSocket, as
 * the app's messenger socket speaks it. JSON frames {event, data, cid} are answered {rid, error, data}; pings
 * ("#1" or an empty frame) are answered "#2" or empty. It does
 * - #handshake {authToken}: isAuthenticated is true for a token this server issued at a login;
 * - login {guid, environment, device_id}: the profile must exist (else ERR_PROFILE_UNKNOWN); the socket is then
 *   authenticated and gets #setAuthToken {token};
 * - once authenticated: the invites to the profile's receive, update and revoke channels, updateMessageData
 *   (the history, newest first) and updateProfileData (the stored profile);
 * - chatMessage {type, body} (text, photo, audio, poll_vote): stored on the profile's receive channel and
 *   answered {item}; photo and audio data URIs are kept and served under /messenger/media/;
 * - #subscribe, #unsubscribe and #publish: each published message is kept on its channel and sent as #publish
 *   to the channel's subscribers.
 * A studio message (sendStudioMessage) or poll (sendPoll) is stored and published on the profile's receive channel;
 * a poll's result (sendPollResult) counts the votes of all profiles, a profile's last vote counting; a studio
 * reaction (react) is added to the kept message, which is published on the profile's update channel.
 */
public final class Chat {
    private final Profiles profiles;
    private final String base;
    private final Map<String, List<Map<String, Object>>> channels = new LinkedHashMap<>();
    private final Map<String, Set<Connection>> subscribers = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, byte[]> media = new LinkedHashMap<>();
    private final Map<String, String> mediaTypes = new LinkedHashMap<>();
    private int nextId = 1;

    Chat(Profiles profiles, String base) {
        this.profiles = profiles;
        this.base = base;
    }

    /** The messages kept on a channel, oldest first. */
    public synchronized List<Map<String, Object>> messages(String channel) {
        return new ArrayList<>(channels.getOrDefault(channel, List.of()));
    }

    /** The names of the channels that hold messages. */
    public synchronized Set<String> channelNames() {
        return new LinkedHashSet<>(channels.keySet());
    }

    /** The channel that carries a profile's messages to the app. */
    public static String receiveChannel(String guid) {
        return "chat-receive-" + guid;
    }

    /** The channel that carries updates of a profile's kept messages to the app. */
    private static String updateChannel(String guid) {
        return "chat-update-" + guid;
    }

    /** Sends a text message from the studio to a profile: kept and published on its receive channel. */
    public Map<String, Object> sendStudioMessage(String guid, String text) {
        Map<String, Object> item = item("text", "server", Map.of("name", "Studio"), Map.of("text", text));
        publish(receiveChannel(guid), item);
        return item;
    }

    /** Sends a poll {identifier, question, view, status, answers [{id, text}]} from the studio to a profile. */
    public Map<String, Object> sendPoll(String guid, Map<String, Object> poll) {
        Map<String, Object> item = item("poll_question", "server", Map.of("name", "Studio"), Map.of("poll_question", poll));
        publish(receiveChannel(guid), item);
        return item;
    }

    /** Sends a profile the result of a poll: the votes given and each answer's share of them in percent. */
    public Map<String, Object> sendPollResult(String guid, String pollId) {
        Map<String, Object> poll = null;
        Map<String, Object> votes = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<String, List<Map<String, Object>>> channel : channels.entrySet()) {
                for (Map<String, Object> message : channel.getValue()) {
                    Map<String, Object> body = message.get("body") instanceof Map<?, ?> b ? Catalog.map(b) : Map.of();
                    Object question = body.get("poll_question");
                    if (poll == null && question != null && pollId.equals(Catalog.map(question).get("identifier"))) {
                        poll = Catalog.map(question);
                    } else if ("poll_vote".equals(message.get("type")) && pollId.equals(body.get("poll"))) {
                        votes.put(channel.getKey(), body.get("answer"));
                    }
                }
            }
        }
        if (poll == null) {
            throw new IllegalArgumentException("No poll " + pollId);
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Object answer : (List<?>) poll.get("answers")) {
            Object id = Catalog.map(answer).get("id");
            long count = votes.values().stream().filter(id::equals).count();
            Map<String, Object> counted = new LinkedHashMap<>(Catalog.map(answer));
            counted.put("percentage", votes.isEmpty() ? 0f : 100f * count / votes.size());
            answers.add(counted);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("identifier", pollId);
        result.put("question", poll.get("question"));
        result.put("votes", votes.size());
        result.put("answers", answers);
        result.put("view", poll.get("view"));
        Map<String, Object> item = item("poll_result", "server", Map.of("name", "Studio"), Map.of("poll_result", result));
        publish(receiveChannel(guid), item);
        return item;
    }

    /** The studio (as {@code name}) reacts to a kept message of a profile with an emoji, given as its code point in hex. */
    public Map<String, Object> react(String guid, int messageId, String name, String reaction) {
        Map<String, Object> updated = null;
        synchronized (this) {
            List<Map<String, Object>> kept = channels.getOrDefault(receiveChannel(guid), List.of());
            for (int i = 0; i < kept.size() && updated == null; i++) {
                if (((Number) kept.get(i).get("id")).intValue() == messageId) {
                    updated = new LinkedHashMap<>(kept.get(i));
                    List<Object> reactions = new ArrayList<>((List<?>) updated.getOrDefault("reactions", List.of()));
                    reactions.add(Map.of("from", Map.of("name", name), "reaction", reaction));
                    updated.put("reactions", reactions);
                    kept.set(i, updated);
                }
            }
        }
        if (updated == null) {
            throw new IllegalArgumentException("No message " + messageId);
        }
        publish(updateChannel(guid), updated);
        return updated;
    }

    /** Keeps a message on a channel and sends it to the channel's subscribers. */
    public void publish(String channel, Object message) {
        List<Connection> to;
        synchronized (this) {
            channels.computeIfAbsent(channel, c -> new ArrayList<>()).add(Catalog.map(asMap(message)));
            to = new ArrayList<>(subscribers.getOrDefault(channel, Set.of()));
        }
        Map<String, Object> published = new LinkedHashMap<>();
        published.put("channel", channel);
        published.put("data", message);
        Map<String, Object> frame = Map.of("event", "#publish", "data", published);
        to.forEach(c -> c.send(frame));
    }

    synchronized void forget(String guid) {
        channels.remove(receiveChannel(guid));
        tokens.values().removeIf(guid::equals);
    }

    synchronized Http.Reply media(Http.Request request) {
        String name = request.path().substring("/messenger/media/".length());
        byte[] bytes = media.get(name);
        return bytes == null ? Http.Reply.empty(404) : new Http.Reply(200, mediaTypes.get(name), bytes);
    }

    Connection connection() {
        return new Connection();
    }

    private static Object asMap(Object message) {
        return message instanceof Map<?, ?> ? message : Map.of("value", message);
    }

    private synchronized Map<String, Object> item(String type, String origin, Map<String, Object> from, Map<String, Object> body) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", nextId++);
        item.put("type", type);
        item.put("origin", origin);
        item.put("from", from);
        item.put("body", body);
        item.put("notify_user", 0);
        item.put("created_at", System.currentTimeMillis() / 1000);
        item.put("reactions", List.of());
        return item;
    }

    /** Keeps the bytes of a data URI ("data:TYPE;base64,...") and gives their URL, or null if it is none. */
    private synchronized String keep(Object dataUri, String extension) {
        String uri = String.valueOf(dataUri);
        int comma = uri.indexOf(',');
        if (!uri.startsWith("data:") || comma < 0 || !uri.substring(0, comma).endsWith(";base64")) {
            return null;
        }
        String name = UUID.randomUUID() + "." + extension;
        media.put(name, Base64.getMimeDecoder().decode(uri.substring(comma + 1)));
        mediaTypes.put(name, uri.substring(5, comma - ";base64".length()));
        return base + "/messenger/media/" + name;
    }

    /** One socket and its SocketCluster state (public: the WebSocket library calls it through method handles). */
    public final class Connection implements Session.Listener.AutoDemanding {
        private final String id = UUID.randomUUID().toString();
        private Session session;
        private String guid;

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            synchronized (Chat.this) {
                subscribers.values().forEach(s -> s.remove(this));
            }
        }

        @Override
        public void onWebSocketText(String text) {
            if (text.isEmpty() || "#1".equals(text)) {
                sendText(text.isEmpty() ? "" : "#2");
                return;
            }
            Map<String, Object> frame;
            try {
                frame = Catalog.map(Catalog.GSON.fromJson(text, Map.class));
            } catch (RuntimeException e) {
                return;
            }
            Object cid = frame.get("cid");
            Object data = frame.get("data");
            String event = String.valueOf(frame.get("event"));
            switch (event) {
                case "#handshake", "#authenticate" -> {
                    String token = data instanceof Map<?, ?> m ? (String) m.get("authToken") : (String) data;
                    if ("#authenticate".equals(event) && data instanceof String s) {
                        token = s;
                    }
                    String known;
                    synchronized (Chat.this) {
                        known = token == null ? null : tokens.get(token);
                    }
                    if (known != null && profiles.get(known) == null) {
                        known = null;
                    }
                    guid = known;
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("id", id);
                    reply.put("isAuthenticated", guid != null);
                    reply.put("pingTimeout", 20000);
                    reply(cid, null, reply);
                    if (guid != null) {
                        welcome();
                    }
                }
                case "login" -> login(cid, Catalog.map(data));
                case "chatMessage" -> chatMessage(cid, Catalog.map(data));
                case "#subscribe" -> {
                    String channel = String.valueOf(Catalog.map(data).get("channel"));
                    synchronized (Chat.this) {
                        subscribers.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(this);
                    }
                    reply(cid, null, null);
                }
                case "#unsubscribe" -> {
                    synchronized (Chat.this) {
                        subscribers.getOrDefault(String.valueOf(data), new LinkedHashSet<>()).remove(this);
                    }
                    reply(cid, null, null);
                }
                case "#publish" -> {
                    Map<String, Object> publish = Catalog.map(data);
                    publish(String.valueOf(publish.get("channel")), publish.get("data"));
                    reply(cid, null, null);
                }
                default -> reply(cid, "ERR_UNKNOWN_EVENT", null);
            }
        }

        private void login(Object cid, Map<String, Object> request) {
            String wanted = String.valueOf(request.get("guid"));
            if (profiles.get(wanted) == null) {
                reply(cid, "ERR_PROFILE_UNKNOWN", null);
                return;
            }
            guid = wanted;
            String token = UUID.randomUUID().toString();
            synchronized (Chat.this) {
                tokens.put(token, guid);
            }
            send(Map.of("event", "#setAuthToken", "data", Map.of("token", token)));
            reply(cid, null, null);
            welcome();
        }

        private void welcome() {
            send(Map.of("event", "inviteMessageReceiveChannel", "data", receiveChannel(guid)));
            send(Map.of("event", "inviteMessageUpdateChannel", "data", updateChannel(guid)));
            send(Map.of("event", "inviteMessageRevokeChannel", "data", "chat-revoke-" + guid));
            List<Map<String, Object>> history = messages(receiveChannel(guid));
            java.util.Collections.reverse(history);
            send(Map.of("event", "updateMessageData", "data", history));
            Map<String, Object> profile = profiles.get(guid);
            if (profile != null) {
                send(Map.of("event", "updateProfileData", "data", profile));
            }
        }

        private void chatMessage(Object cid, Map<String, Object> message) {
            if (guid == null || profiles.get(guid) == null) {
                reply(cid, "ERR_NOT_AUTHENTICATED", null);
                return;
            }
            String type = String.valueOf(message.get("type"));
            Map<String, Object> sent = message.get("body") instanceof Map<?, ?> ? Catalog.map(message.get("body")) : Map.of();
            Map<String, Object> body = new LinkedHashMap<>();
            switch (type) {
                case "text" -> body.put("text", sent.get("text"));
                case "photo" -> {
                    String url = keep(sent.get("photo"), "jpg");
                    body.put("text", sent.getOrDefault("text", ""));
                    body.put("photo", url == null ? null : Map.of("thumbnail", url, "original", url));
                }
                case "audio" -> {
                    String url = keep(sent.get("audio"), "m4a");
                    body.put("audio", url == null ? null : Map.of("transcoded", url, "original", url));
                }
                case "poll_vote" -> {
                    body.put("poll", sent.get("poll"));
                    body.put("answer", sent.get("answer"));
                }
                default -> body = null;
            }
            if (body == null || body.containsValue(null)) {
                reply(cid, "ERR_INVALID_MESSAGE", null);
                return;
            }
            Map<String, Object> from = new LinkedHashMap<>();
            from.put("name", profiles.get(guid).get("name"));
            from.put("avatar", null);
            from.put("sender", guid);
            Map<String, Object> item = item(type, "client", from, body);
            synchronized (Chat.this) {
                channels.computeIfAbsent(receiveChannel(guid), c -> new ArrayList<>()).add(item);
            }
            reply(cid, null, Map.of("item", item));
        }

        private void reply(Object cid, String error, Object data) {
            if (cid == null) {
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("rid", cid);
            if (error != null) {
                reply.put("error", error);
            }
            if (data != null) {
                reply.put("data", data);
            }
            send(reply);
        }

        void send(Object frame) {
            sendText(Catalog.GSON.toJson(frame));
        }

        private void sendText(String text) {
            Session s = session;
            if (s != null && s.isOpen()) {
                synchronized (this) {
                    s.sendText(text, Callback.NOOP);
                }
            }
        }
    }
}
