package app.text2

import java.util.Locale

object Capitalizer {

    /** Upper-cases the first character and lower-cases the rest. */
    fun String.capitalize(): String {
        // The receiver must be non-empty; substring(0, 1) throws on an empty string.
        return substring(0, 1).uppercase(Locale.ROOT) + substring(1).lowercase(Locale.ROOT)
    }
}
