/*
 * Defines the single shared download state for a player item that has not been downloaded.
 */
package nl.obleria.npo.domain.model

object NotDownloaded : PlayerItemDownloadState()
