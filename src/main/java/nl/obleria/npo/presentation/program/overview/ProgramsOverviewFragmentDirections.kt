/*
 * Builds the navigation action to the program detail screen, with the program and an id packed
 * into a Bundle. The Bundle is made fresh each time arguments are read.
 */
package nl.obleria.npo.presentation.program.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import nl.obleria.npo.domain.model.Program
import java.io.Serializable

abstract class ProgramsOverviewFragmentDirections private constructor() {
  private data class ActionProgramsOverviewFragmentToProgramDetailFragment(
    private val program: Program?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_programsOverviewFragment_to_programDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a Program that is both Parcelable and Serializable is
        // stored as Parcelable; a null program is stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
          result.putParcelable("program", this.program as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
          result.putSerializable("program", this.program as Serializable?)
        } else {
          // Thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException("${Program::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("id", this.id)
        return result
      }
  }

  companion object {
    /**
     * The only way to get this action, because the outer class has a private constructor.
     */
    fun actionToProgramDetail(program: Program?, id: String?): NavDirections =
      ActionProgramsOverviewFragmentToProgramDetailFragment(program, id)
  }
}
