package nl.obleria.npo.presentation.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import nl.obleria.npo.presentation.inappreview.InAppReviewBottomSheet

internal suspend fun LifecycleOwner.launchWithStateAtLeast(
    state: Lifecycle.State, fragment: HomeFragment
) {
    // Suspends until at least state, then shows the sheet; throws if destroyed first. The sheet is
    // home's child, so its view model comes from home's store (the nav host's can't make it).
    lifecycle.withStateAtLeast(state) {
            InAppReviewBottomSheet().show(fragment.childFragmentManager, fragment.tag)
    }
}
