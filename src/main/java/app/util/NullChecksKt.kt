package app.util

/**
 * True when this value is not null.
 */
fun Any?.isNotNull(): Boolean = this != null
