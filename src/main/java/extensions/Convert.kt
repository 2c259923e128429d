package extensions

/**
 * A flag as the profile service's form fields take it: 1 for true, 0 for false.
 */
fun Boolean.convert(): Int = if (this) 1 else 0
