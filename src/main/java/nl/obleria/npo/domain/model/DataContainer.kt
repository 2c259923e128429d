/*
 * Wraps a data value together with an optional error, and both can be reassigned after
 * construction.
 */
package nl.obleria.npo.domain.model

class DataContainer<D>(var data: D, var error: Exception? = null)
