/*
 * Returns the entries of a DrmInitData whose scheme matches a UUID and whose data is non-null, in
 * index order; no matches give an empty list.
 */
package com.bitmovin.player.core.drm

import com.bitmovin.player.core.drm.DrmInitData
import com.bitmovin.player.core.drm.DrmInitData.SchemeData
import java.util.UUID

internal fun DrmInitData.getSchemeDataForUuid(uuid: UUID): List<SchemeData> =
    collectSchemeData(this, uuid)

private fun collectSchemeData(
    drmInitData: DrmInitData,
    uuid: UUID,
): List<SchemeData> =
    (0 until drmInitData.schemeDataCount)
        .map { drmInitData.get(it) }
        .filter { it.matches(uuid) && it.data != null }
        .toList()
