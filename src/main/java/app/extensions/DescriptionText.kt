package app.extensions

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import app.format.DateFormats
import java.time.ZonedDateTime
import me.saket.bettermovementmethod.BetterLinkMovementMethod

fun String.setHtmlText(textView: TextView) {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    // Store existing URLSpans to prevent Linkify from overriding them
    val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)

    // Create SpannableString and apply Linkify
    val spannableString = SpannableString(spanned)
    // Linkify.addLinks removes existing URLSpans before it adds its own, which is why the spans
    // were saved above.
    Linkify.addLinks(spannableString, Linkify.ALL)  // Apply Linkify

    // Reapply original URLSpans (to keep their actions)
    spans.forEach { span ->
        spannableString.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), 0)
    }

    textView.text = spannableString
    textView.movementMethod = BetterLinkMovementMethod.getInstance()
}

fun String.appendDateRange(from: ZonedDateTime?, to: ZonedDateTime?): String {
    // With neither time set, the text is returned unchanged, without the ", " separator.
    if (from == null && to == null) return this
    val startTime = from?.format(DateFormats.timeFormatter)
    val endTime = to?.format(DateFormats.timeFormatter)

    val description = StringBuilder()
    description.append(this).append(", ")

    if (startTime != null) description.append(startTime)
    // The dash appears only when both times are present. With only one time, the result is "text,
    // <time>".
    if (startTime != null && endTime != null) description.append(" - ")
    if (endTime != null) description.append(endTime)

    return description.toString()
}


fun String.isDutchPhoneNumber(): Boolean {
    // Matches +31, 0031 or a leading 0, then nine digits with a non-zero first digit. Single
    // spaces or dashes are allowed between digits.
    val pattern = "^((\\+|00(\\s|\\s?\\-\\s?)?)31(\\s|\\s?\\-\\s?)?(\\(0\\)[\\-\\s]?)?|0)[1-9]((\\s|\\s?\\-\\s?)?[0-9])((\\s|\\s?-\\s?)?[0-9])((\\s|\\s?-\\s?)?[0-9])\\s?[0-9]\\s?[0-9]\\s?[0-9]\\s?[0-9]\\s?[0-9]\$"
    // The pattern has both ^ and $, so contains() here only matches the whole string.
    return this.contains(pattern.toRegex())
}

/**
 * Different variants of phone numbers supported by this function:
 * checks if some variant of a phone number is found in a string.
 *
 * @returns Boolean whether a text contains some variant of a phone number.
 */
fun String.isPhoneNumber(): Boolean {
    // Only the start is anchored, so text after a matching number is still accepted.
    val pattern = "^\\+?\\(?[0-9]{1,3}\\)? ?-?[0-9]{1,3} ?-?[0-9]{3,5} ?-?[0-9]{4}( ?-?[0-9]{3})?"
    return this.contains(pattern.toRegex())
}

/**
 * Checks whether this text is a Dutch phone number, or another phone number
 * that does not start with a Dutch mobile prefix.
 */
fun String.isValidPhoneNumber(): Boolean {
    return if (this.isDutchPhoneNumber()) {
        true
    } else if (this.startsWith("06") || this.startsWith("+316") || this.startsWith("00316")) {
        // Numbers with a Dutch mobile prefix that fail the Dutch pattern are rejected, not checked
        // against the generic pattern.
        false
    } else {
        this.isPhoneNumber()
    }
}

/**
 * Replaces the line breaks in this string with HTML <br /> tags.
 *
 * @return This string, with line breaks replaced by HTML <br/> tags
 */
fun String.toHtmlLineBreaks(): String {
    val value = this
    // "\r\n" is replaced first; otherwise the "\n" pass would leave a stray "\r" before each tag.
    return value.replace("\r\n", "<br />").replace("\n", "<br />")
}

/**
 * Converts paragraphs to line breaks.
 *
 * @return The given text with <p>, </p> replaced with <br/>'s.
 */
fun String.convertParagraphsToBreaks(): String {
    // The outer wrapper is removed only when the text both starts with <p> and ends with </p>. For
    // example, "<p>a</p><p>b</p>" becomes "a<br />b".
    var text = removeSurrounding("<p>", "</p>")
        .replace("<p>", "").replace("</p>", "<br />")
    // Remove trailing line breaks
    while (text.endsWith("<br />")) {
        // A loop, so that several trailing breaks are all removed.
        text = text.removeSuffix("<br />")
    }
    return text
}

/**
 * Parses the given string as Html and returns the plain text content
 *
 * @return The information from the string as plain text.
 */
fun String.htmlToPlainText(): String {
    return if (this.isBlank()) ""
        else Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
}

fun String.decodeHtmlEntity(): Spanned {
  // The receiver must be bare hex digits of a code point. For example, "41" gives "A".
  return Html.fromHtml("&#x$this;", Html.FROM_HTML_MODE_LEGACY)
}
