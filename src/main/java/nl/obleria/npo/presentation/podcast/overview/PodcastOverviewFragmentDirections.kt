/*
 * Builds the navigation action from the podcast overview to the podcast detail screen, carrying
 * the chosen podcast and id in a Bundle under the keys "podcast" and "id". toPodcast is the only
 * way to get one, and it returns a private NavDirections class whose equality covers both
 * arguments.
 */
package nl.obleria.npo.presentation.podcast.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import java.io.Serializable
import nl.obleria.npo.domain.model.Podcast

class PodcastOverviewFragmentDirections private constructor() {
  companion object {
    fun toPodcast(podcast: Podcast?, id: String?): NavDirections = PodcastDetailAction(podcast, id)
  }

  private class PodcastDetailAction(
    private val podcast: Podcast?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionPodcastOverviewToPodcastDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the Bundle writer from Podcast's class at runtime, with Parcelable taking priority
        // over Serializable. A type that is neither throws when arguments is read, not when the
        // action is built.
        if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
          result.putParcelable("podcast", this.podcast as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
          result.putSerializable("podcast", this.podcast as Serializable?)
        } else {
          throw UnsupportedOperationException(Podcast::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("id", this.id)
        return result
      }

    /**
     * Two actions are equal when both podcast and id are equal, and null matches null. hashCode
     * folds the same two fields with 31, so equal actions get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PodcastDetailAction) return false
      if (this.podcast != other.podcast) return false
      if (this.id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = podcast?.hashCode() ?: 0
      result = 31 * result + (id?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActionPodcastOverviewFragmentToPodcastDetailFragment(podcast=" +
        podcast + ", id=" + id + ")"
  }
}
