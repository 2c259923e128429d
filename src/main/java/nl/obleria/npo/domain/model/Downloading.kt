/*
 * Download state carrying a Float progress value, and its constructor applies no range check.
 */
package nl.obleria.npo.domain.model

data class Downloading(val progress: Float) : PlayerItemDownloadState()
