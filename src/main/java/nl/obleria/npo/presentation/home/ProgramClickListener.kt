/*
 * Handles a program tap by navigating to the program screen with the program object and null as
 * the second argument, then tracking its name.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.extension.navigateSafely

internal class ProgramClickListener(
    private val fragment: HomeFragment
) : (Program) -> Unit {

    override operator fun invoke(program: Program) {
        fragment.findNavController()
            .navigateSafely(HomeFragmentDirections.toProgram(program, null))
        fragment.homeViewModel.trackTitleClicked(program.name.orEmpty())
    }

}
