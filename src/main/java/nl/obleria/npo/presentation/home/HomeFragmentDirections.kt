/*
 * Builds the navigation requests that the home screen hands to the navigation library, one factory
 * per destination. Destinations that need no data get an ActionOnlyNavDirections holding only an
 * action id from ViewIds. The rest get a private data class that pairs an action id with an
 * arguments Bundle. Each Bundle is built anew whenever arguments is read, so the keys written here
 * must match the ones the destination reads. Model objects go in as Parcelable or Serializable,
 * chosen by the model class itself.
 */
package nl.obleria.npo.presentation.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import app.resources.ViewIds

/**
 * Only the companion is used; the class itself holds no state.
 */
public abstract class HomeFragmentDirections() {
  public companion object {
    public fun actionHomeToConcerts(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToFirstDestination)

    public fun actionHomeToLatestBroadcasts(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToSecondDestination)

    /**
     * Both values may be null; the concert and id are stored as given and only packed into a
     * Bundle when arguments is read.
     */
    public fun toConcert(classicalConcert: ClassicalConcert?, id: String?): NavDirections =
        ActionHomeFragmentToClassicalConcertDetailFragment(classicalConcert, id)

    public fun actionHomeToLive(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToThirdDestination)

    public fun actionHomeToNews(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToFourthDestination)

    public fun toPlaylist(id: String?): NavDirections =
        ActionHomeFragmentToClassicalPlaylistDetailFragment(id)

    public fun toNewsArticle(newsArticle: NewsArticle?, id: String?): NavDirections =
        ActionHomeFragmentToNewsArticleFragment(newsArticle, id)

    public fun actionHomeToPlaylists(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToFifthDestination)

    public fun actionHomeToPrograms(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToSixthDestination)

    public fun toPodcast(podcast: Podcast?, id: String?): NavDirections =
        ActionHomeFragmentToPodcastDetailFragment(podcast, id)

    /** The suggested podcasts open their podcast the same way. */
    public fun actionHomeToPodcast(podcast: Podcast?, id: String?): NavDirections = toPodcast(podcast, id)

    /**
     * Called with no arguments, the Bundle holds categorySlug null and categoryTitle "Podcasts";
     * passing null explicitly for the title stores null, not the default.
     */
    public fun actionHomeToPodcasts(categorySlug: String? = null, categoryTitle: String? =
        "Podcasts"): NavDirections = ActionHomeFragmentToPodcastOverviewFragment(categorySlug,
        categoryTitle)

    public fun toProgram(program: Program?, id: String?): NavDirections =
        ActionHomeFragmentToProgramDetailFragment(program, id)

    public fun homeToChartFragment(): NavDirections = ActionOnlyNavDirections(
      ViewIds.actionToSeventhDestination)
  }

  /**
   * Being a data class, two directions with the same concert and id compare equal and share a hash
   * code.
   */
  private data class ActionHomeFragmentToClassicalConcertDetailFragment(
    public val classicalConcert: ClassicalConcert?,
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToClassicalConcertDetailFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // The check is on the declared class, not on the instance, so the same branch runs on
        // every call, and Parcelable wins when the class implements both. A null concert is stored
        // as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
          bundle.putParcelable("classical_concert", this.classicalConcert as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
          bundle.putSerializable("classical_concert", this.classicalConcert as Serializable?)
        } else {
          // Thrown only when arguments is read, not when the direction is built, and only if
          // ClassicalConcert implements neither interface.
          throw UnsupportedOperationException(ClassicalConcert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The id is written after the model, under the key "id", as in every direction here that
        // takes an id.
        bundle.putString("id", this.id)
        return bundle
      }
  }

  /**
   * Carries only the id; no model object travels to the playlist screen.
   */
  private data class ActionHomeFragmentToClassicalPlaylistDetailFragment(
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToClassicalPlaylistDetailFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putString("id", this.id)
        return bundle
      }
  }

  private data class ActionHomeFragmentToNewsArticleFragment(
    public val newsArticle: NewsArticle?,
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToNewsArticleFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
          // Keyed "newsArticle", unlike the snake-case "classical_concert" above; the receiving
          // screen has to read this exact spelling.
          bundle.putParcelable("newsArticle", this.newsArticle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
          bundle.putSerializable("newsArticle", this.newsArticle as Serializable?)
        } else {
          throw UnsupportedOperationException(NewsArticle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("id", this.id)
        return bundle
      }
  }

  /**
   * Built by both toPodcast and actionHomeToPodcast, so both produce the same action id and
   * arguments.
   */
  private data class ActionHomeFragmentToPodcastDetailFragment(
    public val podcast: Podcast?,
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToPodcastDetailFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
          bundle.putParcelable("podcast", this.podcast as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
          bundle.putSerializable("podcast", this.podcast as Serializable?)
        } else {
          throw UnsupportedOperationException(Podcast::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("id", this.id)
        return bundle
      }
  }

  private data class ActionHomeFragmentToPodcastOverviewFragment(
    public val categorySlug: String?,
    public val categoryTitle: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToPodcastOverviewFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // Both strings are stored even when null, so both keys are always present in the Bundle.
        bundle.putString("categorySlug", this.categorySlug)
        bundle.putString("categoryTitle", this.categoryTitle)
        return bundle
      }
  }

  private data class ActionHomeFragmentToProgramDetailFragment(
    public val program: Program?,
    public val id: String?,
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionHomeFragmentToProgramDetailFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // Same Parcelable-then-Serializable choice as the other detail directions, applied to
        // Program under the key "program".
        if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
          bundle.putParcelable("program", this.program as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
          bundle.putSerializable("program", this.program as Serializable?)
        } else {
          throw UnsupportedOperationException(Program::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("id", this.id)
        return bundle
      }
  }
}
