/*
 * Handles a headline tap by letting the fragment navigate to the headline's target, then tracking
 * the headline's title and content type.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Headline

internal class HeadlineClickListener(
    private val fragment: HomeFragment
) : (Headline) -> Unit {

    override operator fun invoke(headline: Headline) {
        fragment.navigateToHeadlineTarget(headline)

        fragment.homeViewModel.trackChapterOpened(
            headline.title.orEmpty(),
            headline.headlineContent?.typename.orEmpty()
        )
    }

}
