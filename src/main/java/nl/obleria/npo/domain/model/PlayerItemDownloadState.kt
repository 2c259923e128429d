/*
 * Sealed root for download states; subclasses must share this package and module.
 */
package nl.obleria.npo.domain.model

sealed class PlayerItemDownloadState
