/*
 * Builds the navigation action that leads from the concert overview to the concert detail screen,
 * carrying a concert and an id. Callers get a NavDirections from the companion factory. The
 * private action class gives a fixed action id from ViewIds and builds a new argument Bundle each
 * time arguments is read.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.ClassicalConcert
import app.resources.ViewIds
import java.io.Serializable

public abstract class ClassicalConcertOverviewFragmentDirections private constructor() {
  private class ClassicalConcertDetailAction(
    private val classicalConcert: ClassicalConcert?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionConcertOverviewToDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is chosen by checking the ClassicalConcert class at runtime. If it implements
        // Parcelable, the concert is stored as a parcelable under "classical_concert"; otherwise
        // it is stored as a Serializable. If it is neither, reading arguments throws. A null
        // concert is still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
          result.putParcelable("classical_concert", classicalConcert as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
          result.putSerializable("classical_concert", classicalConcert as Serializable?)
        } else {
          throw UnsupportedOperationException(ClassicalConcert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null id is stored as a null string under "id".
        result.putString("id", this.id)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ClassicalConcertDetailAction) return false
      if (classicalConcert != other.classicalConcert) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Null fields count as 0, so an action with both fields null hashes to 0. This matches
      // equals, which compares both fields.
      result = 31 * result + (classicalConcert?.hashCode() ?: 0)
      result = 31 * result + (id?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionClassicalConcertOverviewFragmentToClassicalConcertDetailFragment(classicalConcert=" + classicalConcert + ", id=" + id + ")"
  }

  public companion object {
    /**
     * The action class is private, so this factory is the only way to create it.
     */
    public fun classicalConcertDetail(classicalConcert: ClassicalConcert?, id: String?):
        NavDirections = ClassicalConcertDetailAction(classicalConcert, id)
  }
}
