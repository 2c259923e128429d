/*
 * Turns each emitted back stack entry into a pair of destinations and passes it downstream;
 * NavigationHistoryFlow creates one per collection.
 */
package nl.obleria.npo.presentation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.FlowCollector

class NavigationHistoryCollector(private val collector: FlowCollector<Pair<NavDestination?, NavDestination?>>, private val activity: MainActivity) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        // The second value is null when the controller has no current entry, and matches this one
        // when the emitted entry is already current.
        val from = value.destination
        // Read from the nav controller at emit time.
        val to = activity.navController.currentBackStackEntry?.destination

        collector.emit(
            Pair(
                from,
                to
            )
        )
    }
}
