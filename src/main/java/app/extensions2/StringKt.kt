/*
 * Helpers for accent stripping, URL-style slugs and JSON parsing.
 */
package app.extensions2

import java.text.Normalizer
import java.util.Locale
import org.json.JSONObject

fun String.removeAccents(): String {
    return Normalizer.normalize(this, java.text.Normalizer.Form.NFD)
}

fun String.slugify(regex: Regex? = null): String {
    // Example: "Café Noir" becomes "Café-Noir", then "cafe-noir", because the default regex drops
    // the mark NFD split off.
    return this
        .replace(" ", "-")
        .removeAccents()
        .replace(regex ?: "[^A-Za-z0-9_-]".toRegex(), "")
        .lowercase(Locale.getDefault())
        .replace("[-]{2,}".toRegex(), "-")
        .trim()
}

fun String.parseJsonObject() = JSONObject(this)
