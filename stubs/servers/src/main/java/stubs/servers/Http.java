package stubs.servers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in servers' view of one HTTP exchange, apart from the server library: a request read whole, and
 * the reply a route gives for it.
 */
final class Http {
    private Http() {
    }

    /** One request: method, path, query parameters, headers (lower-case names) and the body. */
    record Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body's application/x-www-form-urlencoded fields. */
        Map<String, String> form() {
            return decode(text());
        }

        String header(String name) {
            return headers.get(name.toLowerCase(java.util.Locale.ROOT));
        }
    }

    /** A reply: status, content type and body, or a body of a known length made as it is sent ({@link Streamed}). */
    record Reply(int status, String contentType, byte[] body, Streamed streamed) {
        Reply(int status, String contentType, byte[] body) {
            this(status, contentType, body, null);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    Catalog.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    /** A body of that many bytes that is written to the client as it is sent, not held. */
    record Streamed(long length, Writer writer) {
    }

    interface Writer {
        void write(OutputStream out) throws IOException;
    }

    /** A service mounted under a path prefix. */
    interface Route {
        Reply handle(Request request) throws Exception;
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
