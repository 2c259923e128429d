/*
 * Builds the NavDirections values the More screen uses to navigate. Each factory pairs an action
 * id from ViewIds with its arguments. Only the podcast overview action carries arguments; every
 * other action has none.
 */
package nl.obleria.npo.presentation.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class MoreFragmentDirections {
    companion object {
        /**
         * ActionOnlyNavDirections gives just the id with an empty arguments Bundle, so these
         * destinations receive no parameters.
         */
        fun actionToAlarmSleepTimer(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionOne)

        fun actionToBroadcastItems(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTwo)

        fun actionToChart(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionThree)

        fun actionToClassicalConcerts(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFour)

        fun actionToClassicalPlaylists(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFive)

        fun actionToDownloads(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionSix)

        fun actionToFavorites(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionSeven)

        fun actionToGuide(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionEight)

        fun actionToMessenger(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionNine)

        fun actionToNews(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTen)

        fun actionToOtherChannels(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionEleven)

        /**
         * Both parameters are optional: a call with no arguments sends a null slug and the title
         * "Podcasts", and an explicit null title is passed on unchanged.
         */
        fun actionToPodcastOverview(categorySlug: String? = null, categoryTitle: String? = "Podcasts"): NavDirections =
            ActionMoreFragmentToPodcastOverviewFragment(categorySlug, categoryTitle)

        fun actionToPlayedTracks(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTwelve)

        fun actionToPrograms(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionThirteen)

        fun actionToQueue(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFourteen)

        fun actionToSettings(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFifteen)
    }

    /**
     * Private, so instances come only from actionToPodcastOverview; as a data class, two instances
     * with the same slug and title compare equal.
     */
    private data class ActionMoreFragmentToPodcastOverviewFragment(
        val categorySlug: String?,
        val categoryTitle: String?
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionMoreFragmentToPodcastOverviewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("categorySlug", categorySlug)
                putString("categoryTitle", categoryTitle)
            }
    }
}
