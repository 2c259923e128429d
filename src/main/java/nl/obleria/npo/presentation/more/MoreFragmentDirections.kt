package nl.obleria.npo.presentation.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

/**
 * Navigation actions out of the More screen, each bound to an action id in ViewIds. Only the
 * podcast overview action carries arguments.
 */
abstract class MoreFragmentDirections {
    companion object {
        fun openSectionOne(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionOne)

        fun openSectionTwo(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTwo)

        fun openSectionThree(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionThree)

        fun openSectionFour(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFour)

        fun openSectionFive(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFive)

        fun openSectionSix(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionSix)

        fun openSectionSeven(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionSeven)

        fun openSectionEight(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionEight)

        fun openSectionNine(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionNine)

        fun openSectionTen(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTen)

        fun openSectionEleven(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionEleven)

        /**
         * Both arguments can be omitted. The title defaults to "Podcasts", but an explicit null is
         * stored as a null string.
         */
        fun actionToPodcastOverview(categorySlug: String? = null, categoryTitle: String? = "Podcasts"): NavDirections =
            ActionMoreFragmentToPodcastOverviewFragment(categorySlug, categoryTitle)

        fun openSectionTwelve(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionTwelve)

        fun openSectionThirteen(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionThirteen)

        fun openSectionFourteen(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFourteen)

        fun openSectionFifteen(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSectionFifteen)
    }

    /**
     * Two directions with the same slug and title compare equal.
     */
    private data class ActionMoreFragmentToPodcastOverviewFragment(
        val categorySlug: String?,
        val categoryTitle: String?
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionMoreFragmentToPodcastOverviewFragment

        /**
         * Built fresh on every read. The keys must match the argument names the destination reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("categorySlug", categorySlug)
                putString("categoryTitle", categoryTitle)
            }
    }
}
