package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the radio API's content store: the one data file (catalog.json) of channels, programmes,
 * broadcasts, podcasts, news, charts, classical music and the rest, read once at start. Text in it may name
 * "{base}" (the stand-in's own base URL) and times relative to the start: "@D HH:MM" is that time D days from
 * today, "now-Nm"/"now+Nm" is N minutes before or after now on the clock (so "now+1440m" is this time
 * tomorrow). They are written as the API writes times ("yyyy-MM-dd HH:mm:ss", local time in Europe/Amsterdam).
 * The channels' broadcasts are laid out from now, so that the same programme is on air at any hour: the one
 * starting at "now+0m", with a day's broadcasts before it and after it.
 */
final class Catalog {
    static final ZoneId ZONE = ZoneId.of("Europe/Amsterdam");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static final Pattern DAY_TIME = Pattern.compile("@(-?\\d+) (\\d\\d):(\\d\\d)");
    private static final Pattern FROM_NOW = Pattern.compile("now([+-]\\d+)m");

    private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    // built on first use, by Jetty's request threads at once
    private final Map<String, Map<String, Map<String, Object>>> indexes = new java.util.concurrent.ConcurrentHashMap<>();
    final String base;
    final ZonedDateTime now;

    Catalog(String base, ZonedDateTime now) {
        this.base = base;
        this.now = now.withZoneSameInstant(ZONE);
        try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            Map<String, Object> raw = GSON.fromJson(in, new TypeToken<Map<String, Object>>() { }.getType());
            raw.forEach((name, items) -> {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object item : (List<?>) items) {
                    list.add(map(resolve(item)));
                }
                collections.put(name, list);
            });
        } catch (java.io.IOException e) {
            throw new IllegalStateException("catalog.json", e);
        }
    }

    /** The records of one collection, in the data file's order. */
    List<Map<String, Object>> all(String collection) {
        return collections.getOrDefault(collection, List.of());
    }

    /** The record with that id, or null. */
    Map<String, Object> get(String collection, Object id) {
        if (id == null) {
            return null;
        }
        return indexes.computeIfAbsent(collection, c -> {
            Map<String, Map<String, Object>> index = new LinkedHashMap<>();
            for (Map<String, Object> record : all(c)) {
                index.put(String.valueOf(record.get("id")), record);
            }
            return index;
        }).get(String.valueOf(id));
    }

    /** The records that a list of ids names, in that order; unknown ids are left out. */
    List<Map<String, Object>> getAll(String collection, Object ids) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (ids instanceof List<?> list) {
            for (Object id : list) {
                Map<String, Object> record = get(collection, id);
                if (record != null) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    String time(ZonedDateTime t) {
        return TIME.format(t.withZoneSameInstant(ZONE));
    }

    String nowText() {
        return time(now);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private Object resolve(Object value) {
        if (value instanceof String s) {
            return resolveText(s);
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(v -> out.add(resolve(v)));
            return out;
        }
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, resolve(v)));
            return out;
        }
        return value;
    }

    private String resolveText(String s) {
        Matcher dayTime = DAY_TIME.matcher(s);
        if (dayTime.matches()) {
            LocalDate day = now.toLocalDate().plusDays(Long.parseLong(dayTime.group(1)));
            LocalTime at = LocalTime.of(Integer.parseInt(dayTime.group(2)), Integer.parseInt(dayTime.group(3)));
            return time(ZonedDateTime.of(day, at, ZONE));
        }
        Matcher fromNow = FROM_NOW.matcher(s);
        if (fromNow.matches()) {
            return TIME.format(now.toLocalDateTime().plusMinutes(Long.parseLong(fromNow.group(1))).withSecond(0).withNano(0));
        }
        return s.replace("{base}", base);
    }
}
