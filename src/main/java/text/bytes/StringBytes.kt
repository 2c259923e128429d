/*
 * Joins strings into one byte array holding one byte per char, keeping only the low eight bits of
 * each char code.
 */
package text.bytes

fun concatToBytes(strings: Array<String>): ByteArray {
    val out = ByteArray(strings.sumOf { s -> s.length })
    var off = 0
    for (s in strings) {
        for (char in s) {
            out[off++] = char.code.toByte()
        }
    }
    return out
}
