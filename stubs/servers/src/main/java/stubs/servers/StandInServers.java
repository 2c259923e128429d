package stubs.servers;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.eclipse.jetty.http.HttpField;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

/**
 * Starts every stand-in for the app's back ends on one loopback port, each under the path its shipped URL has:
 * /graphql (the radio API, {@link GraphQlApi}), /token/ and /stream-link ({@link Streams}), /media/, /live/ and
 * /images/ ({@link Media}), /socketcluster/ and /messenger/media/ ({@link Chat}), /api/profile/
 * ({@link Profiles}), /mob-event, /event and / ({@link Collector}). The app reaches them all when the system property
 * local.server is this base URL. Run: {@code java stubs.servers.StandInServers [port]} (0, the default, takes a
 * free port); it prints the base URL.
 */
public final class StandInServers implements AutoCloseable {
    private final Server server;
    private final String baseUrl;
    private final Collector collector = new Collector();
    private final Profiles profiles = new Profiles();
    private final Chat chat;

    private StandInServers(int port) throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        // the URLs in the data name the base, which is known once the port is bound
        connector.open();
        baseUrl = "http://127.0.0.1:" + connector.getLocalPort();

        Catalog catalog = new Catalog(baseUrl, ZonedDateTime.now());
        GraphQlApi graphQl = new GraphQlApi(catalog);
        Streams streams = new Streams(catalog);
        chat = new Chat(profiles, baseUrl);
        profiles.attach(chat);

        Map<String, Http.Route> routes = new LinkedHashMap<>();
        routes.put("/graphql", r -> graphQl(graphQl, r));
        routes.put("/token/", streams::token);
        routes.put("/stream-link", streams::streamLink);
        Set<String> audio = Media.audioPaths(catalog);
        routes.put("/media/", r -> Media.audio(audio, r));
        routes.put("/live/", r -> Media.audio(audio, r));
        routes.put("/images/", Media::image);
        routes.put("/messenger/media/", chat::media);
        routes.put("/api/profile/", profiles::handle);
        routes.put("/mob-event", collector::event);
        routes.put("/event", collector::pianoEvents);

        WebSocketUpgradeHandler webSockets = WebSocketUpgradeHandler.from(server, container -> {
            container.setIdleTimeout(Duration.ofMinutes(10));
            container.addMapping("/socketcluster/*", (upgradeRequest, upgradeResponse, callback) -> chat.connection());
        });
        webSockets.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                Http.Request r = read(request);
                Http.Route route = "/".equals(r.path()) ? collector::damId : null;
                for (Map.Entry<String, Http.Route> entry : routes.entrySet()) {
                    if (route == null && r.path().startsWith(entry.getKey())) {
                        route = entry.getValue();
                    }
                }
                Http.Reply reply = route == null ? Http.Reply.empty(404) : route.handle(r);
                response.setStatus(reply.status());
                response.getHeaders().put(HttpHeader.CONTENT_TYPE, reply.contentType());
                response.write(true, ByteBuffer.wrap(reply.body()), callback);
                return true;
            }
        });
        server.setHandler(webSockets);
        server.start();
    }

    /** Starts all stand-ins on 127.0.0.1 at that port (0: a free one). */
    public static StandInServers start(int port) throws Exception {
        return new StandInServers(port);
    }

    /** The base URL to give the app as the system property local.server, e.g. http://127.0.0.1:41234. */
    public String baseUrl() {
        return baseUrl;
    }

    /** What the analytics collector kept. */
    public Collector collector() {
        return collector;
    }

    /** What the chat server holds. */
    public Chat chat() {
        return chat;
    }

    /** The profiles the profile service stores. */
    public Profiles profiles() {
        return profiles;
    }

    public void stop() throws Exception {
        server.stop();
    }

    @Override
    public void close() throws Exception {
        stop();
    }

    public static void main(String[] args) throws Exception {
        StandInServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(servers.baseUrl());
        System.out.flush();
        servers.server.join();
    }

    private static Http.Reply graphQl(GraphQlApi api, Http.Request request) {
        Map<String, Object> body;
        if ("POST".equals(request.method())) {
            try {
                body = Catalog.map(Catalog.GSON.fromJson(request.text(), Map.class));
            } catch (RuntimeException e) {
                body = null;
            }
        } else {
            body = new LinkedHashMap<>(request.query());
            Object variables = body.get("variables");
            body.put("variables", variables == null ? null : Catalog.GSON.fromJson((String) variables, Map.class));
        }
        if (body == null || body.get("query") == null) {
            return Http.Reply.json(400, Map.of("errors", List.of(Map.of("message", "the body needs a query"))));
        }
        return Http.Reply.json(200, api.execute(body));
    }

    private static Http.Request read(Request request) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        Fields fields = Request.extractQueryParameters(request);
        fields.forEach(f -> query.put(f.getName(), f.getValue()));
        Map<String, String> headers = new LinkedHashMap<>();
        for (HttpField h : request.getHeaders()) {
            headers.put(h.getName().toLowerCase(Locale.ROOT), h.getValue());
        }
        byte[] body = Content.Source.asInputStream(request).readAllBytes();
        return new Http.Request(request.getMethod(), Request.getPathInContext(request), query, headers, body);
    }
}
