package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Headline

internal class HeadlineClickListener(
    private val fragment: HomeFragment
) : (Headline) -> Unit {

    override operator fun invoke(it: Headline) {
        // Navigates first, then tracks the title and content type, with nulls sent as empty
        // strings.
        fragment.navigateToHeadlineTarget(it)

        fragment.homeViewModel.trackChapterOpened(
            it.title.orEmpty(),
            it.headlineContent?.typename.orEmpty()
        )
    }

}
