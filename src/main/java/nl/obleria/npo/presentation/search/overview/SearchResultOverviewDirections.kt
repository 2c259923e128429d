/*
 * Builds the navigation action from the search result overview to the podcast overview.
 * createAction wraps an optional category slug and title, with the title defaulting to "Podcasts",
 * in a private NavDirections that packs both into a new Bundle each time its arguments are read.
 */
package nl.obleria.npo.presentation.search.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class SearchResultOverviewDirections {
    companion object {
        fun createAction(
            categorySlug: String? = null,
            categoryTitle: String? = "Podcasts"
        ) : NavDirections = ToPodcastOverviewAction(categorySlug, categoryTitle)
    }

    private data class ToPodcastOverviewAction(
        private val categorySlug: String?,
        private val categoryTitle: String?
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionToPodcastOverview
        override val arguments: Bundle
            get() = Bundle().apply {
                // Null values are kept as null entries under their keys rather than left out.
                putString("categorySlug", categorySlug)
                putString("categoryTitle", categoryTitle)
            }

        override fun toString(): String =
            "ActionSearchResultOverviewFragmentToPodcastOverviewFragment(categorySlug=" + categorySlug +
                ", categoryTitle=" + categoryTitle + ")"
    }
}
