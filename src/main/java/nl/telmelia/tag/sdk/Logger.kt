/*
 * Leveled logging contract in which each level takes a message and an optional throwable.
 */
package nl.telmelia.tag.sdk

interface Logger {
    fun d(message: String, throwable: Throwable? = null)
    fun e(message: String, throwable: Throwable? = null)
    fun i(message: String, throwable: Throwable? = null)
    fun w(message: String, throwable: Throwable? = null)
}
