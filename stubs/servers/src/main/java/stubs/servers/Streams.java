package stubs.servers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the live-stream token endpoint and the player library's stream-link service.
 * GET /token/CHANNEL/audio (or /video), the token URL that core_channels gives, answers
 * {environmentDomain, mid, playerToken}; the player token is signed here and names the channel's live stream.
 * POST /stream-link with that token in the Authorization header (or as the last path segment) answers the
 * stream link for it: the live stream's HLS playlist on this server (with its time-shift window), its AV type
 * and metadata. A token that is missing, forged or expired answers 401, one for an unknown stream 404, both with
 * {status, body}.
 */
final class Streams {
    static final long TOKEN_SECONDS = 3600;

    private final Catalog data;
    private final byte[] secret = new byte[32];

    Streams(Catalog data) {
        this.data = data;
        new SecureRandom().nextBytes(secret);
    }

    Http.Reply token(Http.Request request) throws GeneralSecurityException {
        String[] parts = request.path().split("/");
        if (parts.length != 4) {
            return Http.Reply.empty(404);
        }
        String slug = parts[2];
        String kind = parts[3];
        Map<String, Object> channel = data.all("channels").stream()
                .filter(c -> slug.equals(c.get("slug")) && Boolean.TRUE.equals(c.get("live_" + kind))).findFirst().orElse(null);
        if (channel == null) {
            return Http.Reply.json(404, Map.of("message", "no live " + kind + " for " + slug));
        }
        String mid = channel.get("mid") + ("video".equals(kind) ? "_VIDEO" : "");
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("environmentDomain", data.base);
        token.put("mid", mid);
        token.put("playerToken", sign(mid + "|" + slug + "|" + kind + "|" + (System.currentTimeMillis() / 1000 + TOKEN_SECONDS)));
        return Http.Reply.json(200, token);
    }

    Http.Reply streamLink(Http.Request request) throws GeneralSecurityException {
        if (!"POST".equals(request.method())) {
            return Http.Reply.empty(405);
        }
        String token = request.header("Authorization");
        if (token == null && request.path().startsWith("/stream-link/")) {
            token = request.path().substring("/stream-link/".length());
        }
        String claims = token == null ? null : verify(token.replaceFirst("^Bearer ", ""));
        if (claims == null) {
            return Http.Reply.json(401, Map.of("status", 401, "body", "missing or invalid player token"));
        }
        String[] c = claims.split("\\|");
        if (Long.parseLong(c[3]) < System.currentTimeMillis() / 1000) {
            return Http.Reply.json(401, Map.of("status", 401, "body", "player token expired"));
        }
        Map<String, Object> channel = data.all("channels").stream().filter(ch -> c[1].equals(ch.get("slug"))).findFirst().orElse(null);
        if (channel == null) {
            return Http.Reply.json(404, Map.of("status", 404, "body", "unknown stream " + c[0]));
        }
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("streamURL", data.base + "/live/" + channel.get("slug") + ("video".equals(c[2]) ? "-video" : "") + ".m3u8");
        stream.put("drmToken", null);
        stream.put("drmExpirationInSeconds", null);
        stream.put("streamProfile", "hls");
        stream.put("isLiveStream", true);
        stream.put("hasDvrWindow", true);
        stream.put("avType", c[2]);
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("prid", c[0]);
        metadata.put("title", channel.get("name"));
        metadata.put("description", channel.get("description"));
        metadata.put("duration", null);
        metadata.put("poster", data.base + "/images/" + channel.get("slug") + ".png?width=600&height=600");
        metadata.put("broadcaster", null);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("stream", stream);
        link.put("metadata", metadata);
        link.put("assets", null);
        link.put("segment", null);
        return Http.Reply.json(200, link);
    }

    private String sign(String claims) throws GeneralSecurityException {
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        return body + "." + mac(body);
    }

    /** The claims of a token this server signed, or null. */
    private String verify(String token) throws GeneralSecurityException {
        int dot = token.indexOf('.');
        if (dot < 0) {
            return null;
        }
        String body = token.substring(0, dot);
        if (!MessageDigest.isEqual(mac(body).getBytes(StandardCharsets.UTF_8), token.substring(dot + 1).getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        try {
            String claims = new String(Base64.getUrlDecoder().decode(body), StandardCharsets.UTF_8);
            return claims.split("\\|").length == 4 ? claims : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private String mac(String body) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
    }
}
