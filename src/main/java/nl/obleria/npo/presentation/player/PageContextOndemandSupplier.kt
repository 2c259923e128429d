/*
 * Function object that always returns PageTracking.OndemandPlayerIndex for page tracking.
 */
package nl.obleria.npo.presentation.player

import analytics.PageTracking

object PageContextOndemandSupplier : () -> PageTracking.OndemandPlayerIndex {
    override fun invoke() = PageTracking.OndemandPlayerIndex
}
