/*
 * Maps a code point index in UTF-8 bytes to a UTF-16 char index, and parses single hex digits; the
 * public functions are thin wrappers over private ones. The scan in findCodePointIndex decodes one
 * code point per step and counts the UTF-16 chars it would take. It stops early on characters it
 * rejects.
 */
package util.okio

import okio.Buffer
import okio.ByteString

internal object Utf8Utils {
    /**
     * Each digit sits at the index equal to its value, in lowercase.
     */
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    fun codePointIndexOfUtf8(bytes: ByteArray, index: Int): Int = findCodePointIndex(bytes, index)

    fun parseHexDigit(c: Char): Int = decodeHexDigit(c)

    /**
     * Returns the number of UTF-16 chars before the code point at [index], or -1 if a control
     * character (other than '\n' and '\r'), U+FFFD or a malformed sequence is met first.
     */
    private fun findCodePointIndex(bytes: ByteArray, index: Int): Int {
        val limit = bytes.size
        var i = 0
        var charCount = 0
        var codePointIndex = 0
        while (i < limit) {
            // toInt sign-extends, so ASCII bytes are non-negative and every multi-byte lead is
            // negative; for example 0xC3 becomes -61, and -61 shr 5 is -2, which marks a two-byte
            // lead.
            val first = bytes[i].toInt()
            // Malformed sequences decode as U+FFFD.
            var c = 0xfffd
            if (first >= 0) {
                c = first
                i++
            } else if (first shr 5 == -2) {
                // A sequence cut off by the end of the array keeps c at U+FFFD and leaves i where
                // it was.
                if (i + 1 < limit) {
                    val next = bytes[i + 1].toInt()
                    if ((next and 0xc0) == 0x80) {
                        val decoded = next xor 0xf80 xor (first shl 6)
                        // Reject overlong encoding.
                        if (decoded >= 0x80) {
                            c = decoded
                            i += 2
                        }
                    }
                }
            } else if (first shr 4 == -2) {
                if (i + 2 < limit) {
                    val next = bytes[i + 1].toInt()
                    if ((next and 0xc0) == 0x80) {
                        val last = bytes[i + 2].toInt()
                        if ((last and 0xc0) == 0x80) {
                            val decoded = last xor 0xfffe1f80.toInt() xor (next shl 6) xor (first shl 12)
                            // Reject overlong encoding and UTF-16 surrogates.
                            if (decoded >= 0x800 && decoded !in 0xd800..0xdfff) {
                                c = decoded
                                i += 3
                            }
                        }
                    }
                }
            } else if (first shr 3 == -2) {
                if (i + 3 < limit) {
                    val second = bytes[i + 1].toInt()
                    if ((second and 0xc0) == 0x80) {
                        val third = bytes[i + 2].toInt()
                        if ((third and 0xc0) == 0x80) {
                            val fourth = bytes[i + 3].toInt()
                            if ((fourth and 0xc0) == 0x80) {
                                val decoded = fourth xor 0x381f80 xor (third shl 6) xor
                                    (second shl 12) xor (first shl 18)
                                // Reject code points larger than the Unicode maximum, surrogates
                                // and overlong encoding.
                                if (decoded <= 0x10ffff && decoded !in 0xd800..0xdfff && decoded >= 0x10000) {
                                    c = decoded
                                    i += 4
                                }
                            }
                        }
                    }
                }
            }

            // This check runs before the rejection test, so a control character at exactly [index]
            // still yields its char offset; for 'a', U+1F600 (F0 9F 98 80), 'b' with index 2,
            // charCount goes 1 then 3, so 3 is returned.
            if (codePointIndex++ == index) {
                return charCount
            }
            if (c != 0x0a && // '\n'
                c != 0x0d && // '\r'
                (c in 0x00..0x1f || c in 0x7f..0x9f) ||
                c == 0xfffd
            ) {
                // Malformed input never advances i, so this exit is what ends the loop on it.
                return -1
            }
            // Code points above the BMP take two UTF-16 chars.
            charCount += if (c < 0x10000) 1 else 2
        }
        // Reached when [index] is negative or at or past the number of code points, returning the
        // total char count.
        return charCount
    }

    /**
     * Writes [byteCount] bytes of [string], starting at [offset], to [buffer].
     */
    fun writeByteStringTo(
        string: ByteString,
        buffer: Buffer,
        offset: Int,
        byteCount: Int
    ) {
        // offset and byteCount index into the bytes of [string], not into [buffer].
        buffer.write(string.toByteArray(), offset, byteCount)
    }

    /**
     * Accepts either case; 'C' gives 12 and '7' gives 7, while anything else throws.
     */
    private fun decodeHexDigit(c: Char): Int {
        return when (c) {
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            in '0'..'9' -> c - '0'
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }
}
