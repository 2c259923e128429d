/*
 * Holds one source's analytics metadata and serves as that source's analytics API. The metadata is
 * kept here whether or not a collector is attached. Attaching a collector pushes the current
 * metadata to it, and custom data changes update the local copy first, then the collector if one
 * is present. A Load without a collector emits a warning when metadata was supplied.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.internal.InternalEventEmitter
import q6.c_2
import q6.e_2

internal class SourceAnalyticsPlugin(
    private val source: Source,
    sourceMetadata: e_2,
    internalEventEmitter: InternalEventEmitter<SourceEvent>,
) : Plugin, SourceAnalyticsApi {
    var analyticsCollector: AnalyticsCollector? = null
        set(value) {
            // Update the source metadata on the analytics collector when a new instance of it is set on this plugin.
            value?.setSourceMetadata(source, metadata)
            // Setting null pushes nothing, and the previous collector is simply dropped.
            field = value
        }

    override var metadata: e_2 = sourceMetadata
        private set

    val sourceAnalyticsApi: SourceAnalyticsApi
        get() = this

    init {
        internalEventEmitter.on(SourceEvent.Load::class) {
            // Metadata equal to a default-constructed e_2 counts as none supplied, so it causes no
            // warning.
            if (analyticsCollector == null && metadata != e_2()) {
                internalEventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.IncorrectApiUsage,
                        "Source has analytics metadata but the player was created without analytics. No analytics events will be sent.",
                    ),
                )
            }
        }
    }

    override var customData: c_2
        get() = metadata.d()
        set(value) {
            // The change is kept even without a collector, so a collector set later receives the
            // new custom data through setSourceMetadata.
            metadata = metadata.copy(customData = value)
            analyticsCollector?.setCustomData(source, value)
        }
}
