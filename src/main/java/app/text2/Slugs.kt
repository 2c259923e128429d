/*
 * Builds slugs: spaces become hyphens, text is NFD-normalized, disallowed characters are dropped,
 * then lower-cased with hyphen runs collapsed.
 */
package app.text2

import java.text.Normalizer
import java.util.Locale

object Slugs {

    private fun stripAccents(s: String): String {
        return Normalizer.normalize(s, Normalizer.Form.NFD)
    }

    private fun slugifyWith(s: String, regex: Regex?): String {
        val nonLatin = regex ?: Regex("[^A-Za-z0-9_-]")
        // NFD splits "é" into "e" plus a combining mark, which the filter then drops, leaving "e".
        return nonLatin.replace(stripAccents(s.replace(" ", "-")), "")
            .lowercase(Locale.ROOT)
            .replace(Regex("[-]{2,}"), "-")
            .trim()
    }

    fun String.slugify(keepPipes: Boolean = false): String {
        val nonLatin = if (keepPipes) Regex("[^A-Za-z0-9_|-]") else null
        return slugifyWith(this, nonLatin)
    }
}
