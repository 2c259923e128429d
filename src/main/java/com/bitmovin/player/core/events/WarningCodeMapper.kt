/*
 * Maps every source warning code, whatever its value, to OfflineWarningCode.General.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

internal fun SourceWarningCode.toOfflineWarningCode(): OfflineWarningCode {
    return OfflineWarningCode.General
}
