/*
 * Open base exception for the tag SDK that carries an optional cause.
 */
package nl.telmelia.tag.sdk

open class NpoTagException(message: String, cause: Throwable? = null) : Exception(message, cause)
