// Stand-in for Fotoapparat's lens selectors (not served by any registry): each picks a lens from those the
// device has, or none.
package io.fotoapparat.selector

import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

typealias LensPositionSelector = Iterable<LensPosition>.() -> LensPosition?

typealias ResolutionSelector = Iterable<Resolution>.() -> Resolution?

fun back(): LensPositionSelector = { firstOrNull { it == LensPosition.Back } }

fun front(): LensPositionSelector = { firstOrNull { it == LensPosition.Front } }
