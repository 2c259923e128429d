/*
 * Holds a VR renderer so that each assignment to renderer calls the optional listener with the old
 * and new renderer after the value is set.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ObservableVrRenderer(renderer: VrRenderer) {
    /**
     * If this is null, changes go unreported; the renderer passed to the constructor never
     * triggers it.
     */
    var rendererChangeListener: ((VrRenderer, VrRenderer) -> Unit)? = null
    private val rendererDelegate = RendererChangeObserver(renderer, this)
    var renderer: VrRenderer by rendererDelegate

    // Passes the old and the new renderer to the listener after each change.
    private class RendererChangeObserver(
        initialValue: VrRenderer,
        private val owner: ObservableVrRenderer,
    ) : ObservableProperty<VrRenderer>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: VrRenderer, newValue: VrRenderer) {
            owner.rendererChangeListener?.invoke(oldValue, newValue)
        }
    }
}
