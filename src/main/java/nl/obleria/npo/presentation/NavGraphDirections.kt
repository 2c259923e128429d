/*
 * Builds the navigation directions for the app's global actions. Screens call the companion's
 * factories; several of them are aliases that forward to another factory, so one destination can
 * be reached under more than one name. Actions without arguments go straight to
 * ActionOnlyNavDirections. The others wrap their inputs in a private NavDirections class that
 * reports a fixed action id and writes its inputs into a Bundle under fixed keys each time its
 * arguments are read. The receiving screen has to read exactly those keys. Two direction objects
 * of the same class compare equal when their stored inputs are equal.
 */
package nl.obleria.npo.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program

/**
 * Each factory returns NavDirections that pair an action id with a freshly built argument
 * Bundle. The class is never instantiated; only the companion is used.
 */
abstract class NavGraphDirections {

    /**
     * The companion is named, so its factories can be reached either as
     * NavGraphDirections.actionToEpisode(...) or through NavGraphDirections.actions.
     */
    companion object actions {
        /**
         * This is the only detail factory whose model is non-null, so the resulting Bundle always
         * holds a non-null "episode" entry.
         */
        fun actionToEpisode(episode: Episode): NavDirections = BroadcastDetailAction(episode)

        /**
         * Either input may be null. Both are passed through unchanged, and the Bundle still gets
         * the "classical_concert" and "id" keys, with null values where no value was given.
         */
        fun classicalConcertDetail(
            classicalConcert: ClassicalConcert?,
            id: String?
        ): NavDirections = ClassicalConcertDetailAction(classicalConcert, id)

        /** A deep link names the concert by its slug only. */
        fun r4ConcertWithIdAction(programGroup: ClassicalConcert?, seriesTitle: String?): NavDirections =
            classicalConcertDetail(programGroup, seriesTitle)

        /**
         * Actions without arguments use ActionOnlyNavDirections with just the action id.
         */
        fun r4ConcertAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionGlobalClassicalOverview)

        /**
         * A playlist is identified by its id alone, so no model object travels with it.
         */
        fun classicalPlaylistDetail(id: String?): NavDirections =
            ClassicalPlaylistDetailAction(id)

        /**
         * The seriesTitle value is stored under the "id" key, not under a title key.
         */
        fun r4PlaylistWithIdAction(seriesTitle: String?): NavDirections = classicalPlaylistDetail(seriesTitle)

        /**
         * newsAction and actionGlobalNews both produce directions with the same news overview
         * action id.
         */
        fun newsAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalNewsOverview)

        fun actionGlobalNews(): NavDirections = newsAction()

        /**
         * The podcasts home, search and latest screens take no arguments, so each one is just its
         * action id.
         */
        fun actionGlobalPodcasts(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalPodcastsHome)

        fun podcastsSearch(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalPodcastsSearch)

        fun podcastsLatest(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalPodcastsLatest)

        /**
         * A null article with a non-null id, or the reverse, is allowed. The receiving screen
         * decides which of the two it uses.
         */
        fun articleAction(
            newsArticle: NewsArticle?,
            id: String?
        ): NavDirections = NewsArticleDetailAction(newsArticle, id)

        /**
         * This alias forwards both arguments unchanged to articleAction.
         */
        fun actionGlobalArticle(newsArticle: NewsArticle?, id: String?): NavDirections = articleAction(newsArticle, id)

        fun r4PlaylistAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalPlaylistsHome)

        fun favoritesHome(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalFavoritesHome)

        /**
         * Podcast detail follows the same model-plus-id pattern as the concert and article
         * factories, with the model stored under the "podcast" key.
         */
        fun podcastDetail(
            podcast: Podcast?,
            id: String?
        ): NavDirections = PodcastDetailAction(podcast, id)

        /** A deep link names the podcast by its slug only. */
        fun podcastWithIdAction(programGroup: Podcast?, seriesTitle: String?): NavDirections =
            podcastDetail(programGroup, seriesTitle)

        /**
         * This alias forwards both arguments unchanged to podcastDetail.
         */
        fun actionGlobalPodcast(podcast: Podcast?, id: String?): NavDirections = podcastDetail(podcast, id)

        /**
         * With no arguments this opens the unfiltered overview titled "Podcasts". Passing null for
         * the title explicitly stores null instead of that default.
         */
        fun podcastAction(
            programGroup: String? = null,
            seasonIdentifier: String? = "Podcasts"
        ): NavDirections = PodcastOverviewAction(programGroup, seasonIdentifier)

        /**
         * Program detail stores its model under the "program" key and its id under "id".
         */
        fun programDetail(
            program: Program?,
            id: String?
        ): NavDirections = ProgramDetailAction(program, id)

        /** A deep link names the programme by its slug only. */
        fun programmeWithIdAction(programGroup: Program?, programTitle: String?): NavDirections =
            programDetail(programGroup, programTitle)

        /**
         * This alias forwards both arguments unchanged to programDetail.
         */
        fun actionGlobalProgram(program: Program?, id: String?): NavDirections = programDetail(program, id)

        fun programmeAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalProgramsHome)

        /** The messenger ("studio"), from a deep link, a home headline or the player. */
        fun messengerAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalMessenger)

        /**
         * actionGlobalStudio and actionToMessage both forward to messengerAction, so all three
         * give the same action id.
         */
        fun actionGlobalStudio(): NavDirections = messengerAction()

        fun actionToMessage(): NavDirections = messengerAction()

        /**
         * The guide and the played-tracks screens take no arguments.
         */
        fun actionGlobalGuide(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalGuide)

        fun actionToPlayedTracks(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalPlayedTracks)

        /** The no-network panel's first button opens the downloads, which play without a network. */
        fun actionFromErrorPanel(): NavDirections = ActionOnlyNavDirections(ViewIds.actionGlobalDownloads)
    }

    /**
     * Holds the episode for the broadcast detail screen. Its arguments are rebuilt from this field
     * each time they are read.
     */
    private class BroadcastDetailAction(
        private val episode: Episode
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalBroadcastDetailFragment
        /**
         * Parcelable is checked before Serializable, so a type that implements both is stored with
         * putParcelable. The check looks at the declared Episode class and not at the runtime
         * object, so every read takes the same branch.
         */
        override val arguments: Bundle
            /**
             * The suppression silences the compiler warning about the cast below. The
             * isAssignableFrom check just before it decides whether that cast is reached.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Episode::class.java)) {
                    result.putParcelable("episode", this.episode as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Episode::class.java)) {
                    result.putSerializable("episode", this.episode as java.io.Serializable)
                } else {
                    // This throws on every read of arguments rather than when the action is built,
                    // so the failure only shows up when navigation asks for the Bundle.
                    throw UnsupportedOperationException(Episode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Actions are equal when their arguments are equal. actionId is fixed per class, so
         * it is not compared.
         */
        override fun equals(other: Any?): Boolean {
            // An identity match returns true at once. Any object of another class returns false,
            // even if its action id and arguments match.
            if (this === other) return true
            if (other !is BroadcastDetailAction) return false
            if (episode != other.episode) return false
            return true
        }

        override fun hashCode(): Int {
            // Equal episodes give equal hashes, which keeps this consistent with equals.
            return episode.hashCode()
        }

        override fun toString(): String {
            return "ActionGlobalBroadcastDetailFragment(episode=$episode)"
        }
    }

    /**
     * Holds the concert model and the id. Either one may be null.
     */
    private class ClassicalConcertDetailAction(
        private val classicalConcert: ClassicalConcert?,
        private val id: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalClassicalConcertDetailFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                    // The cast is to the nullable Parcelable? type, so a null concert is stored as
                    // a null Parcelable instead of failing the cast.
                    result.putParcelable("classical_concert", this.classicalConcert as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                    result.putSerializable("classical_concert", this.classicalConcert as java.io.Serializable?)
                } else {
                    throw UnsupportedOperationException(ClassicalConcert::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The id is written even when it is null, so the key is present in the Bundle
                // either way.
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassicalConcertDetailAction) return false
            if (classicalConcert != other.classicalConcert) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            // Null fields count as 0. For example, a null concert with id "a" gives 31 * 0 + 97 =
            // 97, and two nulls give 0.
            var result = classicalConcert?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalClassicalConcertDetailFragment(classicalConcert=$classicalConcert," +
                    " id=$id)"
        }
    }

    /**
     * Only a string argument is stored, so no Parcelable or Serializable check is needed.
     */
    private class ClassicalPlaylistDetailAction(
        private val id: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalClassicalPlaylistDetailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassicalPlaylistDetailAction) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            // A null id hashes to 0, matching a default hash over an empty field.
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionGlobalClassicalPlaylistDetailFragment(id=$id)"
        }
    }

    /**
     * The article is stored under the camelCase key "newsArticle". The concert uses snake_case
     * "classical_concert", so each receiving screen must use its own spelling.
     */
    private class NewsArticleDetailAction(
        private val newsArticle: NewsArticle?,
        private val id: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalNewsArticleFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
                    // A null article is stored as a null Parcelable under "newsArticle".
                    result.putParcelable("newsArticle", this.newsArticle as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
                    result.putSerializable("newsArticle", this.newsArticle as java.io.Serializable?)
                } else {
                    throw UnsupportedOperationException(NewsArticle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewsArticleDetailAction) return false
            if (newsArticle != other.newsArticle) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            // This is the same 31-multiplier combination as the other two-field actions, with a
            // null article counting as 0.
            var result = newsArticle?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalNewsArticleFragment(newsArticle=$newsArticle, id=$id)"
        }
    }

    /**
     * Holds the podcast model and the id. Its fields are used for the Bundle, equality and hashing
     * alike.
     */
    private class PodcastDetailAction(
        private val podcast: Podcast?,
        private val id: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalPodcastDetailFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                    result.putParcelable("podcast", this.podcast as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                    result.putSerializable("podcast", this.podcast as java.io.Serializable?)
                } else {
                    throw UnsupportedOperationException(Podcast::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The id key is shared with the concert, article and program actions. Only the
                // action id tells those destinations apart.
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastDetailAction) return false
            if (podcast != other.podcast) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = podcast?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalPodcastDetailFragment(podcast=$podcast, id=$id)"
        }
    }

    /**
     * podcastAction's programGroup becomes categorySlug and its seasonIdentifier becomes
     * categoryTitle. With the defaults, the Bundle holds categorySlug = null and categoryTitle =
     * "Podcasts".
     */
    private class PodcastOverviewAction(
        private val categorySlug: String?,
        private val categoryTitle: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalPodcastOverviewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both keys are always written, so the overview screen can tell a null slug apart
                // from a missing key.
                result.putString("categorySlug", this.categorySlug)
                result.putString("categoryTitle", this.categoryTitle)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastOverviewAction) return false
            if (categorySlug != other.categorySlug) return false
            if (categoryTitle != other.categoryTitle) return false
            return true
        }

        override fun hashCode(): Int {
            // With the defaults, the hash is 31 * 0 + "Podcasts".hashCode(). Two default overview
            // actions are therefore equal and hash alike.
            var result = categorySlug?.hashCode() ?: 0
            result = 31 * result + (categoryTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalPodcastOverviewFragment(categorySlug=$categorySlug," +
                    " categoryTitle=$categoryTitle)"
        }
    }

    /**
     * Holds the program model and the id for the program detail screen.
     */
    private class ProgramDetailAction(
        private val program: Program?,
        private val id: String?
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionGlobalProgramDetailFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
                    // A null program is stored as a null Parcelable under "program". If Program
                    // implements neither interface, the throw below fires on each read.
                    result.putParcelable("program", this.program as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Program::class.java)) {
                    result.putSerializable("program", this.program as java.io.Serializable?)
                } else {
                    throw UnsupportedOperationException(Program::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgramDetailAction) return false
            if (program != other.program) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = program?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalProgramDetailFragment(program=$program, id=$id)"
        }
    }
}
