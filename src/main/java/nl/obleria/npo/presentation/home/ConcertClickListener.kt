/*
 * Handles a concert tap on the home screen by navigating to the concert screen, passing both the
 * concert and its id, then tracking its name with null sent as empty.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.presentation.extension.navigateSafely

internal class ConcertClickListener(
    private val fragment: HomeFragment
) : (ClassicalConcert) -> Unit {

    override operator fun invoke(concert: ClassicalConcert) {
        fragment.findNavController()
            .navigateSafely(HomeFragmentDirections.toConcert(concert, concert.id))
        fragment.homeViewModel
            .trackTitleSelected(concert.name.orEmpty())
    }
}
