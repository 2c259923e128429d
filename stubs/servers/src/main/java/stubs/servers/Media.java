package stubs.servers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the media hosts. Every on-demand audio URL the catalog gives (/media/MID.wav) answers a silent WAV
 * file as long as the catalog's duration for that item says, its length in the header and its bytes made as they
 * are sent. A channel's live stream (/live/CHANNEL.m3u8, /live/CHANNEL-video.m3u8, the URL the stream-link service
 * gives) is an HLS media playlist without an end tag whose minute-long segments (/live/CHANNEL/SEQUENCE.wav, the
 * sequence counting minutes of the wall clock) reach back over a time-shift window of twelve hours; a channel's
 * news bulletin (/live/CHANNEL-news.m3u8, the URL the radio API gives) is such a live stream whose window is the
 * bulletin's catalog length, so that it plays on at its live edge. Every image
 * URL (/images/KEY.png?width=W&amp;height=H) answers a placeholder PNG of that size in one solid colour taken from
 * the key.
 */
final class Media {
    static final int SAMPLE_RATE = 8000;
    static final int SEGMENT_SECONDS = 60;
    static final int WINDOW_SEGMENTS = 12 * 60;
    private static final int MAX_SIDE = 2000;

    private Media() {
    }

    /** The audio files this server has: one per mid in the catalog, with its length in seconds. */
    static Map<String, Long> audioPaths(Catalog data) {
        Map<String, Long> paths = new HashMap<>();
        for (String collection : List.of("broadcasts", "broadcast_items", "episodes", "performances")) {
            data.all(collection).forEach(r -> paths.put("/media/" + r.get("mid") + ".wav", Long.parseLong(String.valueOf(r.get("duration")))));
        }
        return paths;
    }

    static Http.Reply audio(Map<String, Long> known, Http.Request request) {
        Long seconds = known.get(request.path());
        return seconds == null ? Http.Reply.empty(404) : silentWav(seconds);
    }

    /**
     * A live stream's playlist (CHANNEL.m3u8, CHANNEL-video.m3u8, CHANNEL-news.m3u8) or one of its segments
     * (CHANNEL/SEQUENCE.wav).
     */
    static Http.Reply live(Catalog data, Http.Request request) {
        String[] path = request.path().substring("/live/".length()).split("/");
        String stream = path[0].replaceFirst("\\.m3u8$", "");
        long window = window(data, stream);
        long current = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        if (window > 0 && path.length == 1 && path[0].endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + (current - window) + "\n");
            for (long sequence = current - window; sequence < current; sequence++) {
                playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(stream).append('/').append(sequence).append(".wav\n");
            }
            return new Http.Reply(200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (window > 0 && path.length == 2 && path[1].matches("\\d+\\.wav")) {
            long sequence = Long.parseLong(path[1].substring(0, path[1].length() - 4));
            if (sequence >= current - window && sequence < current) {
                return silentWav(SEGMENT_SECONDS);
            }
        }
        return Http.Reply.empty(404);
    }

    /** The segments in a stream's window: twelve hours of a channel's audio or video, its bulletin's length; 0 for none. */
    private static long window(Catalog data, String stream) {
        String slug = stream.replaceFirst("-(video|news)$", "");
        if (stream.endsWith("-news")) {
            return data.all("news").stream().filter(n -> slug.equals(n.get("channel")))
                    .mapToLong(n -> Long.parseLong(String.valueOf(n.get("duration"))) / SEGMENT_SECONDS).findFirst().orElse(0);
        }
        String flag = stream.equals(slug) ? "live_audio" : "live_video";
        boolean known = data.all("channels").stream().anyMatch(c -> slug.equals(c.get("slug")) && Boolean.TRUE.equals(c.get(flag)));
        return known ? WINDOW_SEGMENTS : 0;
    }

    static Http.Reply image(Http.Request request) throws IOException {
        String path = request.path();
        if (!path.endsWith(".png")) {
            return Http.Reply.empty(404);
        }
        String key = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        int width = side(request.query().get("width"));
        int height = side(request.query().get("height"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        // a colour of middle brightness, fixed per key
        int hash = key.hashCode();
        Arrays.fill(row, 0x404040 | (hash & 0x7f7f7f));
        for (int y = 0; y < height; y++) {
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Http.Reply(200, "image/png", out.toByteArray());
    }

    private static int side(String value) {
        try {
            return Math.max(1, Math.min(MAX_SIDE, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return 600;
        }
    }

    /** A RIFF/WAVE file of that many seconds of silence (PCM, 8 kHz, 8 bits, mono), written as it is sent. */
    static Http.Reply silentWav(long seconds) {
        long samples = SAMPLE_RATE * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + samples)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes()).putInt((int) samples);
        return new Http.Reply(200, "audio/wav", null, new Http.Streamed(44 + samples, out -> {
            out.write(header.array());
            // 8-bit PCM is unsigned: 0x80 is the zero line
            byte[] silence = new byte[SAMPLE_RATE];
            Arrays.fill(silence, (byte) 0x80);
            for (long left = samples; left > 0; left -= silence.length) {
                out.write(silence, 0, (int) Math.min(left, silence.length));
            }
        }));
    }
}
