/*
 * Builds the navigation action from the news article overview to the single article screen.
 * actionArticle wraps an optional article and id in a private NavDirections. Its arguments getter
 * packs them into a fresh Bundle under the keys "newsArticle" and "id".
 */
package nl.obleria.npo.presentation.newsarticle.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.domain.model.NewsArticle
import app.resources.ViewIds

abstract class NewsArticleOverviewFragmentDirections private constructor() {

  private data class ActionNewsArticleOverviewFragmentToNewsArticleFragment(
    val newsArticle: NewsArticle?,
    val id: String?
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_newsArticleOverviewFragment_to_newsArticleFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This type check runs on every read of arguments. Parcelable is tried first, so a
            // class that is both goes in as Parcelable. A null article is still written under its
            // key.
            if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable?)
            } else {
                // If NewsArticle implements neither interface, reading arguments throws instead of
                // producing a Bundle that lacks the article.
                throw UnsupportedOperationException(NewsArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("id", this.id)
            return result
        }
  }

  companion object {
    fun actionArticle(newsArticle: NewsArticle?, id: String?): NavDirections = ActionNewsArticleOverviewFragmentToNewsArticleFragment(newsArticle,
        id)
  }
}
