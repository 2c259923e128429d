package stubs.servers;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.servers.Catalog.map;

/**
 * Stand-in for the radio GraphQL API (POST /graphql): graphql-java parses, validates and runs each operation
 * against schema.graphqls, and the resolvers below read the catalog and apply every argument the app sends
 * (ids, slugs, channel, date range, programme, category, search text and types, featured, paging, sorting).
 */
final class GraphQlApi {
    private final Catalog data;
    private final GraphQL graphQl;

    GraphQlApi(Catalog data) {
        this.data = data;
        String sdl;
        try (InputStream in = GraphQlApi.class.getResourceAsStream("schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("schema.graphqls", e);
        }
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring());
        graphQl = GraphQL.newGraphQL(schema).build();
    }

    /** Runs one request body ({query, operationName, variables}) and returns the response in the spec's form. */
    Map<String, Object> execute(Map<String, Object> request) {
        Object variables = request.get("variables");
        ExecutionResult result = graphQl.execute(ExecutionInput.newExecutionInput()
                .query(String.valueOf(request.get("query")))
                .operationName((String) request.get("operationName"))
                .variables(variables instanceof Map<?, ?> ? map(variables) : Map.of())
                .build());
        return result.toSpecification();
    }

    // ---- wiring --------------------------------------------------------------------------------------

    private RuntimeWiring wiring() {
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring();
        w.type(TypeRuntimeWiring.newTypeWiring("Query")
                .dataFetcher("core_channels", this::channels)
                .dataFetcher("radio_programmes", this::programmes)
                .dataFetcher("radio_broadcasts", this::broadcasts)
                .dataFetcher("radio_broadcast_items", this::broadcastItems)
                .dataFetcher("radio_track_plays", this::trackPlays)
                .dataFetcher("radio_news", env -> filter(data.all("news"), eq("channel", env.getArgument("channel")))
                        .stream().findFirst().orElse(null))
                .dataFetcher("podcast_feeds", this::podcasts)
                .dataFetcher("podcast_episodes", this::episodes)
                .dataFetcher("podcast_categories", env -> page(env, filter(data.all("podcast_categories"),
                        eq("slug", env.getArgument("slug")))))
                .dataFetcher("podcast_spotlights", env -> page(env, filter(data.all("podcast_spotlights"),
                        eq("channel", env.getArgument("channel")))))
                .dataFetcher("cms_app_headlines", env -> page(env, filter(data.all("headlines"),
                        eq("channel", env.getArgument("channel")))))
                .dataFetcher("cms_app_events", env -> page(env, filter(data.all("events"),
                        eq("channel", env.getArgument("channel")))))
                .dataFetcher("cms_articles", this::articles)
                .dataFetcher("cms_maintenance_notifications", this::maintenance)
                .dataFetcher("cms_chart_editions", this::chartEditions)
                .dataFetcher("cms_concerts", env -> cms(env, "cms_concerts"))
                .dataFetcher("cms_playlists", env -> cms(env, "cms_playlists"))
                .dataFetcher("classical_performances", env -> page(env, filter(data.all("performances"),
                        eq("id", env.getArgument("id")))))
                .dataFetcher("core_search", this::search));

        w.type(TypeRuntimeWiring.newTypeWiring("core_channels")
                .dataFetcher("children", f(c -> filter(data.all("channels"), eq("parent", c.get("slug")))))
                .dataFetcher("parent", f(c -> c.get("parent") == null ? null
                        : filter(data.all("channels"), eq("slug", c.get("parent"))).stream().findFirst().orElse(null)))
                .dataFetcher("live_audio", f(c -> stream(c, "live_audio", "audio")))
                .dataFetcher("live_video", f(c -> stream(c, "live_video", "video"))));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_photo_assets").dataFetcher("url", this::imageUrl));
        w.type(TypeRuntimeWiring.newTypeWiring("cms_images").dataFetcher("url", this::imageUrl));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_programmes")
                .dataFetcher("radio_photo_assets", f(p -> image(p.get("image"))))
                .dataFetcher("core_broadcasters", f(p -> data.getAll("broadcasters", p.get("broadcasters"))))
                .dataFetcher("radio_presenters", f(p -> names(p.get("presenters"))))
                .dataFetcher("cms_articles", f(p -> filter(data.all("articles"), eq("programme", p.get("id")))))
                .dataFetcher("radio_broadcast_items_count", env -> {
                    Map<String, Object> p = env.getSource();
                    Predicate<Map<String, Object>> on = onDay("published_at", env.getArgument("date"));
                    return filter(data.all("broadcast_items"), eq("programme", p.get("id")).and(on)
                            .and(withAudio(env.getArgument("has_audio_assets")))).size();
                }));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_broadcasts")
                .dataFetcher("slug", f(b -> programme(b).get("slug") + "-" + day(b, "from")))
                .dataFetcher("name", f(b -> programme(b).get("name")))
                .dataFetcher("url", f(b -> data.base + "/web/uitzendingen/" + b.get("id")))
                .dataFetcher("published_at", f(b -> b.get("until")))
                .dataFetcher("radio_photo_assets", f(b -> image(b.getOrDefault("image", programme(b).get("image")))))
                .dataFetcher("core_broadcasters", f(b -> data.getAll("broadcasters", programme(b).get("broadcasters"))))
                .dataFetcher("radio_programmes", f(this::programme))
                .dataFetcher("radio_audio_assets", env -> {
                    Map<String, Object> b = env.getSource();
                    String type = env.getArgument("type");
                    if (!Boolean.TRUE.equals(b.get("audio")) || (type != null && !"show".equals(type))) {
                        return List.of();
                    }
                    return List.of(asset(b, programme(b).get("name") + " " + day(b, "from"), b.get("from"), b.get("until")));
                })
                .dataFetcher("radio_presenters", f(b -> names(b.getOrDefault("presenters", programme(b).get("presenters")))))
                .dataFetcher("player", f(b -> Map.of("mid", b.get("mid"))))
                .dataFetcher("radio_broadcast_items", f(b -> filter(data.all("broadcast_items"), eq("broadcast", b.get("id"))))));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_broadcast_items")
                .dataFetcher("url", f(i -> data.base + "/web/fragmenten/" + i.get("id")))
                .dataFetcher("body", env -> itemBody(env.getSource(), env.getArgument("filter")))
                .dataFetcher("radio_photo_assets", f(i -> image(i.get("image"))))
                .dataFetcher("radio_programmes", f(i -> data.get("programmes", i.get("programme"))))
                .dataFetcher("player", f(i -> Map.of("mid", i.get("mid")))));

        w.type(TypeRuntimeWiring.newTypeWiring("radio_tracks")
                .dataFetcher("cover_url", env -> {
                    Map<String, Object> t = env.getSource();
                    int size = switch (Objects.toString(env.getArgument("size"), "")) {
                        case "SMALL" -> 100;
                        case "LARGE" -> 1000;
                        default -> 500;
                    };
                    return imageUrl(t.get("cover"), size, size);
                }));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_track_plays")
                .dataFetcher("artist", f(p -> track(p).get("artist")))
                .dataFetcher("song", f(p -> track(p).get("name")))
                .dataFetcher("radio_tracks", f(this::track))
                .dataFetcher("cms_chart_edition_positions", f(p -> currentPosition(p.get("track")))));
        w.type(TypeRuntimeWiring.newTypeWiring("radio_news")
                .dataFetcher("url", f(n -> data.base + "/live/" + n.get("channel") + "-news.m3u8"))
                .dataFetcher("player", f(n -> Map.of("mid", n.get("mid")))));

        w.type(TypeRuntimeWiring.newTypeWiring("cms_chart_editions")
                .dataFetcher("cms_charts", f(e -> data.get("charts", e.get("chart"))))
                .dataFetcher("position_count", f(e -> ((List<?>) e.get("positions")).size()))
                .dataFetcher("positions", env -> {
                    Map<String, Object> e = env.getSource();
                    List<Map<String, Object>> positions = new ArrayList<>();
                    for (Object p : (List<?>) e.get("positions")) {
                        Map<String, Object> position = new LinkedHashMap<>(map(p));
                        position.put("edition", e.get("id"));
                        positions.add(position);
                    }
                    Integer limit = env.getArgument("limit");
                    return limit == null ? positions : positions.subList(0, Math.min(limit, positions.size()));
                }));
        w.type(TypeRuntimeWiring.newTypeWiring("cms_chart_edition_positions")
                .dataFetcher("track_id", f(p -> p.get("track")))
                // the one time the API writes in ISO 8601 with its offset
                .dataFetcher("broadcast_time", f(p -> p.get("broadcast_time") == null ? null
                        : LocalDateTime.parse((String) p.get("broadcast_time"), Catalog.TIME).atZone(Catalog.ZONE)
                                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))))
                .dataFetcher("title", f(p -> track(p).get("name")))
                .dataFetcher("artist", f(p -> track(p).get("artist")))
                .dataFetcher("cms_image", f(p -> image(track(p).get("cover"))))
                .dataFetcher("track", f(this::track))
                .dataFetcher("cms_chart_editions", f(p -> data.get("chart_editions", p.get("edition")))));

        w.type(TypeRuntimeWiring.newTypeWiring("podcast_feeds")
                .dataFetcher("thumb_url", f(p -> imageUrl(p.get("image"), 300, 300)))
                .dataFetcher("image_url", f(p -> imageUrl(p.get("image"), 1400, 1400)))
                .dataFetcher("core_broadcasters", f(p -> data.getAll("broadcasters", p.get("broadcasters"))))
                .dataFetcher("links", env -> {
                    Map<String, Object> p = env.getSource();
                    List<Map<String, Object>> links = new ArrayList<>();
                    for (Object link : (List<?>) p.getOrDefault("links", List.of())) {
                        links.add(map(link));
                    }
                    return filter(links, eq("name", env.getArgument("name")));
                })
                .dataFetcher("category", f(p -> subcategoryNames(p))));
        w.type(TypeRuntimeWiring.newTypeWiring("podcast_episodes")
                .dataFetcher("feed_id", f(e -> e.get("feed")))
                // the catalog's seconds as the "HH:MM:SS" the app's episode mappers split
                .dataFetcher("duration", f(e -> {
                    long seconds = Long.parseLong(String.valueOf(e.get("duration")));
                    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                }))
                .dataFetcher("image_url", f(e -> imageUrl(e.getOrDefault("image", feed(e).get("image")), 1400, 1400)))
                .dataFetcher("thumb_url", f(e -> imageUrl(e.getOrDefault("image", feed(e).get("image")), 300, 300)))
                .dataFetcher("url", f(e -> data.base + "/media/" + e.get("mid") + ".wav"))
                .dataFetcher("related_url", f(e -> data.base + "/web/podcasts/" + feed(e).get("slug") + "/" + e.get("slug")))
                .dataFetcher("podcast_feeds", f(this::feed)));
        w.type(TypeRuntimeWiring.newTypeWiring("podcast_spotlights")
                .dataFetcher("thumb_url", f(s -> imageUrl(s.get("image"), 300, 300)))
                .dataFetcher("image_url", f(s -> imageUrl(s.get("image"), 1400, 1400)))
                .dataFetcher("podcast_feeds", f(s -> data.getAll("podcasts", s.get("feeds"))))
                .dataFetcher("podcast_episodes", f(s -> data.getAll("episodes", s.get("episodes")))));

        w.type(TypeRuntimeWiring.newTypeWiring("cms_app_headlines")
                .dataFetcher("headline", f(h -> List.of(headline(h))))
                .dataFetcher("cms_image", f(h -> image(h.get("image")))));
        w.type(TypeRuntimeWiring.newTypeWiring("cms_app_events")
                .dataFetcher("cms_image_background", f(e -> image(e.get("background"))))
                .dataFetcher("cms_image_icon", f(e -> image(e.get("icon"))))
                .dataFetcher("headline", f(e -> List.of(headline(e)))));
        w.type(TypeRuntimeWiring.newTypeWiring("cms_articles")
                .dataFetcher("url", f(a -> data.base + "/web/nieuws/" + a.get("slug")))
                .dataFetcher("app_url", f(a -> data.base + "/web/nieuws/" + a.get("slug")))
                .dataFetcher("cms_categories", f(a -> a.get("category")))
                .dataFetcher("cms_image_landscape", f(a -> image(a.get("image"))))
                .dataFetcher("radio_programmes", f(a -> data.get("programmes", a.get("programme"))))
                .dataFetcher("podcast_feeds", f(a -> data.get("podcasts", a.get("podcast")))));

        w.type(cmsPage("cms_concerts", "concerten", "cms_article_body_classical_concert", "concert", "concerts")
                .dataFetcher("radio_programmes", f(c -> data.get("programmes", c.get("programme")))));
        w.type(cmsPage("cms_playlists", "speellijsten", "cms_article_body_classical_playlist", "playlist", "playlists"));
        w.type(TypeRuntimeWiring.newTypeWiring("classical_concerts")
                .dataFetcher("images", f(c -> classicalImages(c)))
                .dataFetcher("classical_venues", f(c -> data.get("venues", c.get("venue"))))
                .dataFetcher("classical_performances", f(c -> data.getAll("performances", c.get("performances"))))
                .dataFetcher("classical_occasions", f(c -> data.getAll("occasions", c.get("occasions"))))
                .dataFetcher("classical_composers", f(c -> distinct(data.getAll("performances", c.get("performances")),
                        p -> data.getAll("composers", p.get("composers")))))
                .dataFetcher("core_broadcasters", f(c -> data.getAll("broadcasters", c.get("broadcasters"))))
                .dataFetcher("classical_performance_performer_instrument", env -> {
                    Map<String, Object> c = env.getSource();
                    List<Map<String, Object>> all = new ArrayList<>();
                    for (Map<String, Object> p : data.getAll("performances", c.get("performances"))) {
                        all.addAll(performerInstruments(p, env.getArgument("conductor")));
                    }
                    return all;
                }));
        w.type(TypeRuntimeWiring.newTypeWiring("classical_playlists")
                .dataFetcher("images", f(this::classicalImages))
                .dataFetcher("classical_performances", f(p -> data.getAll("performances", p.get("performances")))));
        w.type(TypeRuntimeWiring.newTypeWiring("classical_performances")
                .dataFetcher("file", f(p -> data.base + "/media/" + p.get("mid") + ".wav"))
                .dataFetcher("file_duration", f(p -> ((Number) p.get("duration")).intValue() * 1000))
                .dataFetcher("images", f(this::classicalImages))
                .dataFetcher("classical_composers", f(p -> data.getAll("composers", p.get("composers"))))
                .dataFetcher("classical_eras", f(p -> data.getAll("eras", p.get("eras"))))
                .dataFetcher("classical_orchestras", f(p -> data.getAll("orchestras", p.get("orchestras"))))
                .dataFetcher("classical_performance_performer_instrument",
                        env -> performerInstruments(env.getSource(), env.getArgument("conductor")))
                .dataFetcher("classical_concerts", f(p -> data.all("concerts").stream()
                        .filter(c -> ((List<?>) c.get("performances")).contains(p.get("id"))).findFirst().orElse(null)))
                .dataFetcher("classical_playlists", f(p -> filter(data.all("playlists"),
                        l -> ((List<?>) l.get("performances")).contains(p.get("id")))))
                .dataFetcher("player", f(p -> Map.of("mid", p.get("mid")))));
        w.type(TypeRuntimeWiring.newTypeWiring("classical_performance_performer_instrument")
                .dataFetcher("classical_performers", f(pi -> data.get("performers", pi.get("performer_id"))))
                .dataFetcher("classical_instruments", f(pi -> data.get("instruments", pi.get("instrument_id")))));

        TypeResolver byTypename = env -> env.getSchema().getObjectType(
                String.valueOf(Catalog.map(env.getObject()).get("__typename")));
        for (String union : List.of("radio_broadcast_item_body_union", "radio_broadcast_item_body_assets_union",
                "cms_app_headline_headline_union", "cms_article_body_union")) {
            w.type(TypeRuntimeWiring.newTypeWiring(union).typeResolver(byTypename));
        }
        return w.build();
    }

    /** A CMS page (concert or playlist): its web URL, its image in both shapes, and a body of one classical item. */
    private TypeRuntimeWiring.Builder cmsPage(String type, String webPath, String bodyType, String field, String collection) {
        return TypeRuntimeWiring.newTypeWiring(type)
                .dataFetcher("url", f(c -> data.base + "/web/" + webPath + "/" + c.get("id")))
                .dataFetcher("cms_image_portrait", f(c -> image(c.get("image"))))
                .dataFetcher("cms_image_landscape", f(c -> image(c.get("image"))))
                .dataFetcher("body", f(c -> List.of(typed(bodyType, field, data.get(collection, c.get(field))))));
    }

    // ---- root fields --------------------------------------------------------------------------------

    private Object channels(DataFetchingEnvironment env) {
        return page(env, filter(data.all("channels"), eq("slug", env.getArgument("slug"))
                .and(c -> !Boolean.TRUE.equals(env.getArgument("has_live_audio")) || Boolean.TRUE.equals(c.get("live_audio")))));
    }

    private Object programmes(DataFetchingEnvironment env) {
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id")).and(inIds(env.getArgument("ids")))
                .and(eq("slug", env.getArgument("slug"))).and(eq("channel", env.getArgument("channel")))
                .and(p -> !Boolean.TRUE.equals(env.getArgument("has_concerts")) || Boolean.TRUE.equals(p.get("has_concerts")));
        List<Map<String, Object>> found = filter(data.all("programmes"), keep);
        return page(env, sort(env, found, "name", "asc", Map.of("next_future_broadcast", this::nextBroadcast)));
    }

    private Object broadcasts(DataFetchingEnvironment env) {
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id"))
                .and(b -> matchesChannel(programme(b), env.getArgument("channel")))
                .and(b -> matchesProgramme(programme(b), env.getArgument("programme")))
                .and(b -> !Boolean.TRUE.equals(env.getArgument("with_audio_assets")) || Boolean.TRUE.equals(b.get("audio")))
                .and(inRange(env.getArgument("date_range")));
        return page(env, sort(env, filter(data.all("broadcasts"), keep), "from", "asc", Map.of()));
    }

    private Object broadcastItems(DataFetchingEnvironment env) {
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id"))
                .and(i -> matchesChannel(data.get("programmes", i.get("programme")), env.getArgument("channel")))
                .and(i -> matchesProgramme(data.get("programmes", i.get("programme")), env.getArgument("programme")))
                .and(withAudio(env.getArgument("has_audio_assets")))
                .and(onDay("published_at", env.getArgument("date_range")));
        return page(env, sort(env, filter(data.all("broadcast_items"), keep), "published_at", "desc", Map.of()));
    }

    private Object trackPlays(DataFetchingEnvironment env) {
        String range = env.getArgument("date_range");
        Predicate<Map<String, Object>> keep = eq("channel", env.getArgument("channel"))
                .and(p -> String.valueOf(p.get("from")).compareTo(data.nowText()) <= 0)
                .and("current".equals(range) ? inRange(range) : onDay("from", range));
        return page(env, sort(env, filter(data.all("track_plays"), keep), "from", "desc", Map.of()));
    }

    private Object podcasts(DataFetchingEnvironment env) {
        String subcategory = env.getArgument("subcategory");
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id")).and(inIds(env.getArgument("ids")))
                .and(eq("channel", env.getArgument("channel")))
                .and(p -> subcategory == null || ((List<?>) p.get("subcategories")).contains(subcategory));
        return page(env, sort(env, filter(data.all("podcasts"), keep), "name", "asc", Map.of()));
    }

    private Object episodes(DataFetchingEnvironment env) {
        String channel = env.getArgument("channel");
        String platform = env.getArgument("platform");
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id"))
                .and(e -> matchesOne(feed(e), env.getArgument("feed")))
                .and(e -> channel == null || channel.equals(feed(e).get("channel")))
                .and(e -> platform == null || ((List<?>) feed(e).get("platforms")).contains(platform));
        return page(env, sort(env, filter(data.all("episodes"), keep), "published_at", "desc", Map.of()));
    }

    private Object articles(DataFetchingEnvironment env) {
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id")).and(eq("channel", env.getArgument("channel")))
                .and(featured(env.getArgument("featured")));
        return page(env, sort(env, filter(data.all("articles"), keep), "published_at", "desc", Map.of()));
    }

    private Object maintenance(DataFetchingEnvironment env) {
        Predicate<Map<String, Object>> keep = eq("channel", env.getArgument("channel"))
                .and(m -> !Boolean.TRUE.equals(env.getArgument("has_active_platform_android"))
                        || ((List<?>) m.get("platforms")).contains("android"));
        return page(env, filter(data.all("maintenance"), keep));
    }

    private Object chartEditions(DataFetchingEnvironment env) {
        String channel = env.getArgument("channel");
        List<Map<String, Object>> editions = filter(data.all("chart_editions"), eq("chart", env.getArgument("chart_id"))
                .and(e -> channel == null || channel.equals(data.get("charts", e.get("chart")).get("channel"))));
        editions.sort(Comparator.comparing((Map<String, Object> e) -> String.valueOf(e.get("featured_start_date"))).reversed());
        if (Objects.equals(env.getArgument("current"), 1)) {
            // the current edition is the newest one whose week has started
            editions = editions.stream().filter(e -> String.valueOf(e.get("featured_start_date")).compareTo(data.nowText()) <= 0)
                    .limit(1).collect(Collectors.toList());
        }
        return page(env, editions);
    }

    private Object cms(DataFetchingEnvironment env, String collection) {
        Predicate<Map<String, Object>> keep = eq("id", env.getArgument("id")).and(eq("channel", env.getArgument("channel")))
                .and(featured(env.getArgument("featured")))
                .and(c -> matchesOne(data.get("programmes", c.get("programme")), env.getArgument("programme")));
        return page(env, sort(env, filter(data.all(collection), keep), "published_at", "desc", Map.of()));
    }

    /** Full-text search over podcasts, episodes, programmes, broadcast items, concerts and playlists. */
    private Object search(DataFetchingEnvironment env) {
        String query = Objects.toString(env.getArgument("query"), "").toLowerCase(Locale.ROOT).trim();
        String channel = env.getArgument("channel");
        List<String> types = env.getArgument("types");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : data.all("podcasts")) {
            hits.add(hit(p, "Podcast", p.get("channel"), p.get("name"), p.get("description_html"), null,
                    data.base + "/web/podcasts/" + p.get("slug"), imageUrl(p.get("image"), 300, 300), true));
        }
        for (Map<String, Object> e : data.all("episodes")) {
            Map<String, Object> f = feed(e);
            hits.add(hit(e, "Podcastaflevering", f.get("channel"), e.get("name"), e.get("description_html"), f,
                    data.base + "/media/" + e.get("mid") + ".wav", imageUrl(e.getOrDefault("image", f.get("image")), 300, 300), true));
        }
        for (Map<String, Object> p : data.all("programmes")) {
            hits.add(hit(p, "Programma", p.get("channel"), p.get("name"), p.get("description"), null,
                    data.base + "/web/programmas/" + p.get("slug"), imageUrl(p.get("image"), 300, 300), true));
        }
        for (Map<String, Object> i : data.all("broadcast_items")) {
            Map<String, Object> p = data.get("programmes", i.get("programme"));
            hits.add(hit(i, "Fragment", p.get("channel"), i.get("name"), i.get("text"), p,
                    data.base + "/web/fragmenten/" + i.get("id"), imageUrl(i.get("image"), 300, 300), Boolean.TRUE.equals(i.get("audio"))));
        }
        for (Map<String, Object> c : data.all("cms_concerts")) {
            hits.add(hit(c, "Concert", c.get("channel"), c.get("title"), c.get("introduction"), null,
                    data.base + "/web/concerten/" + c.get("id"), imageUrl(c.get("image"), 300, 300), true));
        }
        for (Map<String, Object> c : data.all("cms_playlists")) {
            hits.add(hit(c, "Speellijst", c.get("channel"), c.get("title"), c.get("introduction"), null,
                    data.base + "/web/speellijsten/" + c.get("id"), imageUrl(c.get("image"), 300, 300), true));
        }
        hits.removeIf(h -> (channel != null && !channel.equals(h.get("channel")))
                || !(lower(h.get("title")).contains(query) || lower(h.get("text")).contains(query)));
        Map<String, Integer> totals = new LinkedHashMap<>();
        hits.forEach(h -> totals.merge(String.valueOf(h.get("type")), 1, Integer::sum));
        List<Map<String, Object>> wanted = filter(hits, h -> types == null || types.isEmpty() || types.stream().anyMatch(t ->
                t.equals(h.get("type")) || (t.equals(h.get("type") + ":audio") && Boolean.TRUE.equals(h.get("audio")))));
        Map<String, Object> result = page(env, wanted);
        List<Map<String, Object>> totalList = new ArrayList<>();
        totals.forEach((name, count) -> totalList.add(Map.of("name", name, "value", String.valueOf(count))));
        result.put("totals", totalList);
        return result;
    }

    private Map<String, Object> hit(Map<String, Object> item, String type, Object channel, Object title, Object text,
                                    Map<String, Object> category, String url, String image, boolean audio) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", item.get("id"));
        h.put("type", type);
        h.put("category", category == null ? null : category.get("name"));
        h.put("category_id", category == null ? null : category.get("id"));
        h.put("category_slug", category == null ? null : category.get("slug"));
        h.put("slug", item.getOrDefault("slug", item.get("id")));
        h.put("title", title);
        h.put("url", url);
        h.put("image_url", image);
        h.put("channel", channel);
        h.put("text", text);
        h.put("audio", audio);
        return h;
    }

    // ---- helpers ------------------------------------------------------------------------------------

    private static DataFetcher<Object> f(Function<Map<String, Object>, Object> fn) {
        return env -> fn.apply(env.getSource());
    }

    /** One page of a list: page (from 1) and limit as the arguments say; no limit gives the whole list. */
    private static Map<String, Object> page(DataFetchingEnvironment env, List<Map<String, Object>> all) {
        Integer limitArg = env.getArgument("limit");
        Integer pageArg = env.getArgument("page");
        int limit = limitArg == null || limitArg <= 0 ? Math.max(all.size(), 1) : limitArg;
        int page = pageArg == null || pageArg < 1 ? 1 : pageArg;
        int from = Math.min((page - 1) * limit, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", all.size());
        result.put("current_page", page);
        result.put("last_page", Math.max(1, (all.size() + limit - 1) / limit));
        result.put("data", new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
        return result;
    }

    /** Sorts by order_by (a field of the records, or a named rule) in order_direction; else the default. */
    private List<Map<String, Object>> sort(DataFetchingEnvironment env, List<Map<String, Object>> list, String defaultField,
                                           String defaultDirection, Map<String, Function<Map<String, Object>, Object>> rules) {
        String field = Objects.requireNonNullElse(env.getArgument("order_by"), defaultField);
        String direction = Objects.requireNonNullElse(env.getArgument("order_direction"), defaultDirection);
        Function<Map<String, Object>, Object> key = rules.getOrDefault(field, r -> r.get(field));
        Comparator<Object> values = (a, b) -> a instanceof Number x && b instanceof Number y
                ? Double.compare(x.doubleValue(), y.doubleValue())
                : String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        Comparator<Map<String, Object>> order = Comparator.comparing(key,
                "desc".equalsIgnoreCase(direction) ? Comparator.nullsLast(values.reversed()) : Comparator.nullsLast(values));
        List<Map<String, Object>> sorted = new ArrayList<>(list);
        sorted.sort(order);
        return sorted;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, Predicate<Map<String, Object>> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    /** Keeps records whose field equals the value; a null value (argument not given) keeps all. */
    private static Predicate<Map<String, Object>> eq(String field, Object value) {
        return r -> value == null || String.valueOf(value).equals(String.valueOf(r.get(field)));
    }

    /** Keeps records that a comma-separated list names, by id or by slug (a deep link names one by its slug). */
    private static Predicate<Map<String, Object>> inIds(String ids) {
        if (ids == null) {
            return r -> true;
        }
        List<String> wanted = Arrays.stream(ids.split(",")).map(String::trim).collect(Collectors.toList());
        return r -> wanted.contains(String.valueOf(r.get("id"))) || wanted.contains(String.valueOf(r.get("slug")));
    }

    private static Predicate<Map<String, Object>> featured(Integer featured) {
        return r -> featured == null || featured == 0 || Boolean.TRUE.equals(r.get("featured"));
    }

    private static Predicate<Map<String, Object>> withAudio(Boolean required) {
        return r -> !Boolean.TRUE.equals(required) || Boolean.TRUE.equals(r.get("audio"));
    }

    /** date_range "yyyy-MM-dd": the field's day is that day; "current": now lies between from and until. */
    private Predicate<Map<String, Object>> inRange(String range) {
        if ("current".equals(range)) {
            String now = data.nowText();
            return r -> String.valueOf(r.get("from")).compareTo(now) <= 0 && String.valueOf(r.get("until")).compareTo(now) > 0;
        }
        return onDay("from", range);
    }

    private static Predicate<Map<String, Object>> onDay(String field, String day) {
        return r -> day == null || String.valueOf(r.get(field)).startsWith(day + " ");
    }

    private static boolean matchesChannel(Map<String, Object> programme, String channel) {
        return channel == null || (programme != null && channel.equals(programme.get("channel")));
    }

    private static boolean matchesProgramme(Map<String, Object> programme, String wanted) {
        return matchesOne(programme, wanted);
    }

    /** A record matches a reference given by id or by slug; no reference matches all. */
    private static boolean matchesOne(Map<String, Object> record, String idOrSlug) {
        return idOrSlug == null || (record != null && (idOrSlug.equals(record.get("id")) || idOrSlug.equals(record.get("slug"))));
    }

    private static String lower(Object o) {
        return o == null ? "" : o.toString().toLowerCase(Locale.ROOT);
    }

    private Map<String, Object> programme(Map<String, Object> broadcast) {
        return data.get("programmes", broadcast.get("programme"));
    }

    private Map<String, Object> feed(Map<String, Object> episode) {
        return data.get("podcasts", episode.get("feed"));
    }

    private Map<String, Object> track(Map<String, Object> withTrack) {
        Map<String, Object> track = data.get("tracks", withTrack.get("track"));
        return track == null ? Map.of() : track;
    }

    private String day(Map<String, Object> record, String field) {
        return String.valueOf(record.get(field)).substring(0, 10);
    }

    /** Start of the programme's next broadcast that has not begun yet (for order_by next_future_broadcast). */
    private Object nextBroadcast(Map<String, Object> programme) {
        String now = data.nowText();
        return data.all("broadcasts").stream().filter(b -> programme.get("id").equals(b.get("programme")))
                .map(b -> String.valueOf(b.get("from"))).filter(from -> from.compareTo(now) > 0).min(String::compareTo).orElse(null);
    }

    /** The chart position of a track in the current edition of its chart, if it is in one. */
    private Map<String, Object> currentPosition(Object trackId) {
        String now = data.nowText();
        for (Map<String, Object> e : data.all("chart_editions")) {
            boolean current = String.valueOf(e.get("featured_start_date")).compareTo(now) <= 0
                    && String.valueOf(e.get("featured_end_date")).compareTo(now) > 0;
            for (Object p : (List<?>) e.get("positions")) {
                if (current && Objects.equals(map(p).get("track"), trackId)) {
                    Map<String, Object> position = new LinkedHashMap<>(map(p));
                    position.put("edition", e.get("id"));
                    return position;
                }
            }
        }
        return null;
    }

    private Map<String, Object> stream(Map<String, Object> channel, String flag, String kind) {
        if (!Boolean.TRUE.equals(channel.get(flag))) {
            return null;
        }
        return Map.of("token_url", data.base + "/token/" + channel.get("slug") + "/" + kind);
    }

    private static List<Map<String, Object>> names(Object names) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (names instanceof List<?> list) {
            list.forEach(n -> out.add(Map.of("name", n)));
        }
        return out;
    }

    private Map<String, Object> asset(Map<String, Object> owner, Object name, Object from, Object until) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("id", "asset-" + owner.get("id"));
        asset.put("name", name);
        asset.put("url", data.base + "/media/" + owner.get("mid") + ".wav");
        // the app's mappers read an audio asset's duration in milliseconds; the catalog holds seconds
        asset.put("duration", ((Number) owner.get("duration")).intValue() * 1000);
        asset.put("from", from);
        asset.put("until", until);
        return asset;
    }

    private List<Map<String, Object>> itemBody(Map<String, Object> item, Object filter) {
        List<Map<String, Object>> assets = new ArrayList<>();
        if (Boolean.TRUE.equals(item.get("audio"))) {
            assets.add(typed("radio_broadcast_item_body_audio_asset", "asset", asset(item, item.get("name"), null, null)));
        }
        if (item.get("image") != null && !"ONLY_AUDIO".equals(String.valueOf(filter))) {
            assets.add(typed("radio_broadcast_item_body_photo_asset", "asset", image(item.get("image"))));
        }
        List<Map<String, Object>> body = new ArrayList<>();
        if (!assets.isEmpty()) {
            body.add(typed("radio_broadcast_item_body_assets", "assets", assets));
        }
        if (item.get("text") != null) {
            body.add(typed("radio_broadcast_item_body_text", "body", item.get("text")));
        }
        return body;
    }

    /** The headline member of the union that a headline or event banner record names by its kind and ref. */
    private Map<String, Object> headline(Map<String, Object> h) {
        String kind = String.valueOf(h.get("kind"));
        String type = "cms_app_headline_" + kind;
        Object ref = h.get("ref");
        return switch (kind) {
            case "article" -> typed(type, "cms_article", data.get("articles", ref));
            case "programme" -> typed(type, "radio_programme", data.get("programmes", ref));
            case "podcast_feed" -> typed(type, "podcast_feed", data.get("podcasts", ref));
            case "custom_url" -> typed(type, "external_url", ref);
            case "chart" -> typed(type, "cms_chart", data.get("charts", ref));
            case "landing_page" -> typed(type, "cms_landing_page", Map.of("slug", ref, "app_url", data.base + "/web/" + ref));
            default -> typed(type, "id", h.get("id"));
        };
    }

    private static Map<String, Object> typed(String typename, String field, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        m.put(field, value);
        return m;
    }

    private List<String> subcategoryNames(Map<String, Object> podcast) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> category : data.all("podcast_categories")) {
            for (Object sub : (List<?>) category.get("podcast_subcategories")) {
                if (((List<?>) podcast.get("subcategories")).contains(map(sub).get("slug")) && !names.contains(map(sub).get("name"))) {
                    names.add(String.valueOf(map(sub).get("name")));
                }
            }
        }
        return names;
    }

    private List<Map<String, Object>> performerInstruments(Map<String, Object> performance, Boolean conductor) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) performance.get("performers")) {
            Map<String, Object> link = map(o);
            if (conductor == null || conductor.equals(link.get("conductor"))) {
                Map<String, Object> pi = new LinkedHashMap<>();
                pi.put("performance_id", performance.get("id"));
                pi.put("performer_id", link.get("performer"));
                pi.put("instrument_id", link.get("instrument"));
                pi.put("order", link.get("order"));
                out.add(pi);
            }
        }
        return out;
    }

    private List<Map<String, Object>> classicalImages(Map<String, Object> record) {
        return List.of(Map.of("url", imageUrl(record.get("image"), 600, 600)));
    }

    private static List<Map<String, Object>> distinct(List<Map<String, Object>> from,
                                                      Function<Map<String, Object>, List<Map<String, Object>>> each) {
        LinkedHashSet<Map<String, Object>> out = new LinkedHashSet<>();
        from.forEach(r -> out.addAll(each.apply(r)));
        return new ArrayList<>(out);
    }

    private static Map<String, Object> image(Object key) {
        return key == null ? null : Map.of("key", key);
    }

    private Object imageUrl(DataFetchingEnvironment env) {
        Map<String, Object> image = env.getSource();
        Integer width = env.getArgument("width");
        Integer height = env.getArgument("height");
        return imageUrl(image.get("key"), width == null ? 600 : width, height == null ? 600 : height);
    }

    /** Images are solid placeholders that the stand-in draws itself (see Media). */
    private String imageUrl(Object key, int width, int height) {
        return key == null ? null : data.base + "/images/" + key + ".png?width=" + width + "&height=" + height;
    }
}
