/*
 * Reports whether a string equals "auto", ignoring letter case.
 */
package com.bitmovin.player.core.quality

internal fun String.isAuto() = equals("auto", ignoreCase = true)
