/*
 * Holds one logger for the DRM classes, created on the first getLogger call rather than when the
 * object loads.
 */
package com.bitmovin.player.core.drm2

import logging.LoggerProvider

internal object DrmLogHolder {

    private val logger = lazy {
        LoggerProvider.loggerFor(DrmSessionErrorHandler::class.java)
    }

    internal fun getLogger() = logger.value
}
