package concert

import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * Opens a classical concert from the search results, through the graph's global action; used only
 * through its companion factory.
 */
class ConcertDirections private constructor() {
    companion object {
        fun toConcert(concert: ClassicalConcert?, id: String?): NavDirections =
            NavGraphDirections.classicalConcertDetail(concert, id)
    }
}
