/*
 * Function object that always returns PageTracking.LivePlayerIndex for page tracking.
 */
package nl.obleria.npo.presentation.player

import analytics.PageTracking

object PageContextLiveSupplier : () -> PageTracking.LivePlayerIndex {
    override fun invoke() = PageTracking.LivePlayerIndex
}
