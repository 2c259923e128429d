package extensions

private val whitespace = Regex("\\s+")

/**
 * Runs of whitespace, line breaks included, become one space, so a description reads as one line
 * of a list row.
 */
fun String.normalizeSpaces(): String = replace(whitespace, " ")
