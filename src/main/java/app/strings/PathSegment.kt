package app.strings

import java.net.URLEncoder

/**
 * This string as one safe segment of a file path: characters that could leave or split the segment
 * (such as '/') are percent-encoded, so different strings stay different segments.
 */
fun String.toPathSegment(): String = URLEncoder.encode(this, "UTF-8")
