/*
 * Helpers that pull a body out of a DataSource into a byte array, for a known length or until end
 * of input. They also narrow a Long to an Int and flatten multi-value headers into comma-joined
 * strings.
 */
package com.bitmovin.player.core.datasource

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import java.util.Arrays

internal fun DataSource.readBytes(length: Int) = readFully(length)

internal fun DataSource.readAll() = readAllChunked()

internal fun Long.toIntOrElse(default: () -> Int): Int {
    return if (this >= Int.MIN_VALUE && this <= Int.MAX_VALUE) {
        toInt()
    } else {
        default()
    }
}

// Grows the buffer by 2048 bytes once it is completely filled.
private fun ByteArray.growBuffer(overallBytesRead: Int) =
    if (size == overallBytesRead) Arrays.copyOfRange(this, 0, size + 2048) else this

/**
 * Each read asks only for the free tail of the buffer. For example, reads of 2048 and then 500
 * bytes grow the buffer to 4096 and return the first 2548 bytes. A read of 0 also ends the loop.
 */
private fun DataSource.readAllChunked(): ByteArray {
    var buf = ByteArray(2048)
    var overallBytesRead = 0

    while (true) {
        val bytesRead = read(buf, overallBytesRead, buf.size - overallBytesRead)

        if (bytesRead == C.RESULT_END_OF_INPUT || bytesRead == 0) {
            return buf.sliceArray(0 until overallBytesRead)
        }

        overallBytesRead += bytesRead
        buf = buf.growBuffer(overallBytesRead)
    }
}

private fun DataSource.readFully(length: Int) = ByteArray(length).also { result ->
    var overallBytesRead = 0

    while (overallBytesRead < length) {
        val bytesRead = read(result, overallBytesRead, length - overallBytesRead)

        if (bytesRead == C.RESULT_END_OF_INPUT) {
            return@also
        }

        overallBytesRead += bytesRead
    }
}

internal fun Map<String, List<String>>.normalizeHeaders(): Map<String, String> = joinHeaderValues()

/**
 * The values of a repeated header become one string, e.g. [a, b] gives "a,b".
 */
private fun Map<String, List<String>>.joinHeaderValues(): Map<String, String> = map { it.key to it.value.joinToString(",") }.toMap()
