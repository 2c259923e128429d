/*
 * Stateless singleton download state, so every reference to it compares equal.
 */
package nl.obleria.npo.domain.model

object Downloaded : PlayerItemDownloadState()
