package stubs.servers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Stand-in for the media hosts: every audio URL the catalog or the stream-link service gives (/media/ID.wav for
 * on-demand items, /live/CHANNEL.wav for live streams) answers a short silent WAV file made here, so playback and
 * downloads have bytes to fetch; every image URL (/images/KEY.png?width=W&amp;height=H) answers a placeholder
 * PNG of that size in one solid colour taken from the key.
 */
final class Media {
    static final int SAMPLE_RATE = 8000;
    static final int SECONDS = 5;
    private static final int MAX_SIDE = 2000;

    private Media() {
    }

    /** The audio files this server has: one per mid in the catalog, and the live streams of its channels. */
    static Set<String> audioPaths(Catalog data) {
        Set<String> paths = new HashSet<>();
        for (String collection : List.of("broadcasts", "broadcast_items", "episodes", "performances", "news")) {
            data.all(collection).forEach(r -> paths.add("/media/" + r.get("mid") + ".wav"));
        }
        for (Map<String, Object> channel : data.all("channels")) {
            if (Boolean.TRUE.equals(channel.get("live_audio"))) {
                paths.add("/live/" + channel.get("slug") + ".wav");
            }
            if (Boolean.TRUE.equals(channel.get("live_video"))) {
                paths.add("/live/" + channel.get("slug") + "-video.wav");
            }
        }
        return paths;
    }

    static Http.Reply audio(Set<String> known, Http.Request request) {
        if (!known.contains(request.path())) {
            return Http.Reply.empty(404);
        }
        return new Http.Reply(200, "audio/wav", silentWav(SECONDS));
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

    /** A RIFF/WAVE file of that many seconds of silence: PCM, 8 kHz, 8 bits, mono. */
    static byte[] silentWav(int seconds) {
        int samples = SAMPLE_RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes()).putInt(samples);
        // 8-bit PCM is unsigned: 0x80 is the zero line
        byte[] silence = new byte[samples];
        Arrays.fill(silence, (byte) 0x80);
        wav.put(silence);
        return wav.array();
    }
}
