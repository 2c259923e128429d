/*
 * Builds the navigation directions that take the favorites list screen either to its start
 * destination or to the detail screen of a podcast, program, classical playlist or classical
 * concert. Callers use only the companion factory functions, which wrap their arguments in private
 * data classes. Each data class pairs a navigation action id with a Bundle that is rebuilt every
 * time `arguments` is read. The destination has to read the values back under the same keys:
 * "podcast", "program", "classical_concert" and "id".
 */
package nl.obleria.npo.presentation.favorite.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import resources.R

/**
 * it is abstract and has no members of its own, so it is never created and only its companion
 * factories are used.
 */
abstract class FavoriteListFragmentDirections {

    /**
     * both values may be null and are written to the Bundle as they are, so the podcast detail
     * screen must cope with a missing podcast or id.
     */
    private data class ActionFavoriteListFragmentToPodcastDetailFragment(
            private val podcast: Podcast?,
            private val id: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_podcastDetailFragment

        override val arguments: Bundle
            get() {
              val result = Bundle()
              // the check tests the declared class Podcast, not the passed value, so the same
              // branch is taken on every read. Parcelable is tried first, so a type that
              // implements both is stored as Parcelable.
              if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putParcelable("podcast", podcast as Parcelable?)
              } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("podcast", podcast as Serializable?)
              } else {
                // the exception is thrown only when `arguments` is read, during navigation, not
                // when the directions object is built.
                throw UnsupportedOperationException(
                        Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
              }

              // "id" is the one key that all four detail actions share.
              result.putString("id", id)

              return result
            }
    }

    /**
     * built by actionToEpisode, so the "episode" action leads to the program detail destination.
     */
    private data class ActionFavoriteListFragmentToProgramDetailFragment(
            private val program: Program?,
            private val id: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_programDetailFragment

        override val arguments: Bundle
            get() {
              val result = Bundle()
              if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
                result.putParcelable("program", program as Parcelable?)
              } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
                result.putSerializable("program", program as Serializable?)
              } else {
                throw UnsupportedOperationException(
                        Program::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
              }

              result.putString("id", id)

              return result
            }
    }

    /**
     * a playlist passes only its id and no object, so the destination has to load the playlist by
     * that id.
     */
    private data class ActionFavoriteListFragmentToClassicalPlaylistDetailFragment(
            private val id: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_classicalPlaylistDetailFragment

        override val arguments: Bundle
            get() {
              val result = Bundle()

              result.putString("id", id)

              return result
            }
    }

    private data class ActionFavoriteListFragmentToClassicalConcertDetailFragment(
            private val classicalConcert: ClassicalConcert?,
            private val id: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_classicalConcertDetailFragment

        override val arguments: Bundle
            get() {
              val result = Bundle()
              // the same class-level check is used here, with the object stored under
              // "classical_concert".
              if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                result.putParcelable("classical_concert", classicalConcert as Parcelable?)
              } else if (Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                result.putSerializable("classical_concert", classicalConcert as Serializable?)
              } else {
                throw UnsupportedOperationException(
                        ClassicalConcert::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
              }

              result.putString("id", id)

              return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty Bundle, so the start
         * destination gets no arguments.
         */
        fun actionToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_favoriteListFragment_to_overview)

        /**
         * data class equality means two calls with equal podcast and id give directions that
         * compare equal.
         */
        fun actionToPodcast(podcast: Podcast?, id: String?): NavDirections =
            ActionFavoriteListFragmentToPodcastDetailFragment(podcast = podcast, id = id)

        fun actionToEpisode(program: Program?, id: String?): NavDirections =
            ActionFavoriteListFragmentToProgramDetailFragment(program = program, id = id)

        fun actionToClassicalPlaylist(id: String?): NavDirections =
            ActionFavoriteListFragmentToClassicalPlaylistDetailFragment(id = id)

        fun actionToClassicalConcert(classicalConcert: ClassicalConcert?, id: String?): NavDirections =
            ActionFavoriteListFragmentToClassicalConcertDetailFragment(
                classicalConcert = classicalConcert, id = id)
    }
}
