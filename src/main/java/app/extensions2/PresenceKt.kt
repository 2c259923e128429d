package app.extensions2

/**
 * True when [value] holds at least one non-blank character.
 */
fun isPresent(value: String?): Boolean = !value.isNullOrBlank()
