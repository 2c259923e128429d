// Part of the player vendor's stand-in (not served by any registry). It reads a stream the way a
// player must before playing it, and decodes nothing: an HLS, DASH or Smooth manifest tells whether
// the stream is live, its length or its time-shift window; a progressive file is on demand when it
// has a length, and the length in seconds of an MP3 follows from its first frame's bit rate, of a
// WAV file from its header's byte rate.
package com.bitmovin.player.api.source

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

internal object MediaProbe {
    class Result(val live: Boolean, val duration: Double, val window: Double)

    private const val HEAD_BYTES = 64 * 1024

    fun probe(config: SourceConfig): Result = when (config.type) {
        SourceType.Hls -> hls(config.url, text(config.url))
        SourceType.Dash -> dash(text(config.url))
        SourceType.Smooth -> smooth(text(config.url))
        SourceType.Progressive -> progressive(config.url)
    }

    private fun hls(url: String, playlist: String): Result {
        val lines = playlist.lines().map { it.trim() }
        if (lines.firstOrNull() != "#EXTM3U") throw IOException("Not an HLS playlist: $url")
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0) {
            val uri = lines.drop(variant + 1).first { it.isNotEmpty() && !it.startsWith("#") }
            val media = resolve(url, uri)
            return hls(media, text(media))
        }
        val total = lines.filter { it.startsWith("#EXTINF:") }
            .sumOf { it.removePrefix("#EXTINF:").substringBefore(',').toDouble() }
        val live = lines.none { it.startsWith("#EXT-X-ENDLIST") }
        return Result(live, total, if (live) total else 0.0)
    }

    private fun dash(mpd: String): Result {
        fun attr(name: String) = Regex("""$name="([^"]*)"""").find(mpd)?.groupValues?.get(1)
        fun seconds(iso: String?) = iso?.let { java.time.Duration.parse(it).toMillis() / 1000.0 } ?: 0.0
        val live = attr("type") == "dynamic"
        return Result(live, seconds(attr("mediaPresentationDuration")), seconds(attr("timeShiftBufferDepth")))
    }

    private fun smooth(manifest: String): Result {
        fun attr(name: String) = Regex("""$name="([^"]*)"""", RegexOption.IGNORE_CASE).find(manifest)?.groupValues?.get(1)
        val scale = attr("TimeScale")?.toDouble() ?: 10_000_000.0
        val live = attr("IsLive").equals("true", ignoreCase = true)
        return Result(live, (attr("Duration")?.toDouble() ?: 0.0) / scale, (attr("DVRWindowLength")?.toDouble() ?: 0.0) / scale)
    }

    private fun progressive(url: String): Result {
        val (length, head) = open(url).use { (length, stream) -> length to stream.readNBytes(HEAD_BYTES) }
        // A stream without a length (a radio stream) never ends: it is live and has no window.
        if (length < 0) return Result(true, 0.0, 0.0)
        return Result(false, wavSeconds(head, length) ?: mp3Seconds(head, length), 0.0)
    }

    /** The length of a WAV file: its data size over its byte rate; null when it is not one. */
    internal fun wavSeconds(head: ByteArray, length: Long): Double? {
        if (head.size < 44 || head.decodeToString(0, 4) != "RIFF" || head.decodeToString(8, 12) != "WAVE") return null
        fun int(at: Int) = (0..3).fold(0L) { sum, i -> sum or ((head[at + i].toLong() and 0xFF) shl (8 * i)) }
        val byteRate = int(28)
        var chunk = 12
        while (chunk + 8 <= head.size && head.decodeToString(chunk, chunk + 4) != "data") chunk += 8 + int(chunk + 4).toInt()
        if (byteRate <= 0 || chunk + 8 > head.size) return null
        return minOf(int(chunk + 4), length - chunk - 8) / byteRate.toDouble()
    }

    /** The length of a constant-bit-rate MP3 (MPEG audio layer III); 0 when it is not one. */
    internal fun mp3Seconds(head: ByteArray, length: Long): Double {
        fun byte(i: Int) = head[i].toInt() and 0xFF
        var start = 0
        if (head.size >= 10 && head[0] == 'I'.code.toByte() && head[1] == 'D'.code.toByte() && head[2] == '3'.code.toByte()) {
            start = 10 + ((byte(6) shl 21) or (byte(7) shl 14) or (byte(8) shl 7) or byte(9))
        }
        for (i in start until head.size - 2) {
            if (byte(i) != 0xFF || byte(i + 1) and 0xE0 != 0xE0) continue
            val version = byte(i + 1) shr 3 and 3
            val layer = byte(i + 1) shr 1 and 3
            val index = byte(i + 2) shr 4
            if (layer != 1 || version == 1 || index == 0 || index == 15) continue
            val kbps = if (version == 3) MPEG1_KBPS[index] else MPEG2_KBPS[index]
            return (length - i) * 8.0 / (kbps * 1000)
        }
        return 0.0
    }

    private val MPEG1_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
    private val MPEG2_KBPS = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)

    private fun resolve(base: String, uri: String): String =
        if (base.startsWith("http")) URI(base).resolve(uri).toString() else File(File(base.removePrefix("file://")).parentFile, uri).path

    private fun text(url: String): String = open(url).use { (_, stream) -> stream.readBytes().decodeToString() }

    /** The stream and its length in bytes (-1 when the server gives none). */
    fun open(url: String): Opened {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            val file = File(url.removePrefix("file://"))
            return Opened(file.length(), file.inputStream())
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 15_000
        connection.readTimeout = 15_000
        if (connection.responseCode >= 400) {
            connection.disconnect()
            throw IOException("HTTP ${connection.responseCode} for $url")
        }
        return Opened(connection.contentLengthLong, connection.inputStream)
    }

    class Opened(val length: Long, val stream: InputStream) : java.io.Closeable {
        operator fun component1() = length
        operator fun component2() = stream
        override fun close() = stream.close()
    }
}
