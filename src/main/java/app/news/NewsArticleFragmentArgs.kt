/*
 * Holds the two navigation arguments of a news article screen and rebuilds them from a Bundle.
 * Both keys must be present, though either value may be null. A missing key throws
 * IllegalArgumentException, with newsArticle checked before id.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.NewsArticle
import java.io.Serializable

data class NewsArticleFragmentArgs(
    val newsArticle: NewsArticle?,
    val id: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsArticleFragmentArgs {
            // Sets the class loader before any read so the Bundle can unparcel the article class.
            bundle.classLoader = NewsArticleFragmentArgs::class.java.classLoader
            val __newsArticle : NewsArticle?
            if (bundle.containsKey("newsArticle")) {
                // Checks the NewsArticle class itself, not the stored value. If the class is
                // neither Parcelable nor Serializable, reading throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java) ||
                    Serializable::class.java.isAssignableFrom(NewsArticle::class.java)
                ) {
                    __newsArticle = bundle.get("newsArticle") as NewsArticle?
                } else {
                    throw UnsupportedOperationException(NewsArticle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            if (bundle.containsKey("id")) {
                val __id : String?
                __id = bundle.getString("id")
                return NewsArticleFragmentArgs(__newsArticle, __id)
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not " +
                        "have an android:defaultValue")
            }
        }
    }
}
