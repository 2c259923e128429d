/*
 * Groups optional token values; TokenData() with no arguments leaves every field null.
 */
package nl.obleria.npo.domain.model

data class TokenData(val environmentDomain: String? = null, val mid: String? = null, val playerToken: String? = null)
