package app.extensions

import app.resources.DrawableResIds
import nl.obleria.npo.domain.model.SortOption

/**
 * Returns the drawable resource ID of the icon for this sort option.
 *
 * @return The drawable resource ID of the sort option icon.
 */
fun SortOption.getSortOptionLabel(): Int {
    // This returns an icon, not a text label. The when has no else branch, so every SortOption
    // must be mapped here.
    return when (this) {
        SortOption.AlphabeticAZ -> DrawableResIds.icSortAscending
        SortOption.AlphabeticZA -> DrawableResIds.icSortDescending
        SortOption.AlphabeticAZbyTitle -> DrawableResIds.icSortAscending
        SortOption.AlphabeticZAbyTitle -> DrawableResIds.icSortDescending
        SortOption.UpcomingFirst -> DrawableResIds.icSortAscending
        SortOption.Newest -> DrawableResIds.icSortDescending
        SortOption.PodcastOverviewNewest -> DrawableResIds.icSortDescending
        SortOption.Oldest -> DrawableResIds.icSortAscending
        SortOption.Episodic -> DrawableResIds.icSortDescending
        SortOption.Serial -> DrawableResIds.icSortAscending
        SortOption.Popular -> DrawableResIds.icSortDescending
    }
}
