package program

import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * Opens a programme from the search results, through the graph's global action; used only through
 * its companion factory.
 */
class ProgramDirections private constructor() {
    companion object {
        fun toProgram(program: Program?, id: String?): NavDirections = NavGraphDirections.programDetail(program, id)
    }
}
