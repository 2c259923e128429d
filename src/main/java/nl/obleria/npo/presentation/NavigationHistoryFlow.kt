/*
 * Wraps a flow of back stack entries so collectors receive pairs of the emitted destination and
 * the controller's current destination.
 */
package nl.obleria.npo.presentation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationHistoryFlow(private val upstream: Flow<NavBackStackEntry>, private val activity: MainActivity) :
    Flow<Pair<NavDestination?, NavDestination?>> {
    override suspend fun collect(collector: FlowCollector<Pair<NavDestination?, NavDestination?>>) {
        // Each collect starts a fresh upstream collection with its own collector.
        upstream.collect(NavigationHistoryCollector(collector, activity))
    }
}
