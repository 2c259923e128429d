/*
 * Shows news articles as cards in a RecyclerView, each with an image, the title, a category line
 * and a broadcaster line, and hands the tapped article to the supplied callback. ListAdapter
 * compares submitted lists with DiffCallback: the id decides whether two entries are the same row,
 * and full equality decides whether that row must be rebound. onCreateViewHolder inflates one card
 * layout per holder, and onBindViewHolder passes the item at a position to bind, which sets the
 * text and visibility of every view on each call.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.buildPresenterTitle
import app.resources.FeatureFlags
import app.resources.StringIds
import app.ui.binding.CardItem7Binding
import nl.obleria.npo.domain.model.NewsArticle

internal class NewsArticleAdapter(private val onItemClicked: (NewsArticle) -> Unit) :
    ListAdapter<NewsArticle, NewsArticleAdapter.NewsArticleViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsArticleViewHolder(CardItem7Binding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)

    override fun onBindViewHolder(holder: NewsArticleViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class NewsArticleViewHolder(private val binding: CardItem7Binding, private val onItemClicked: (NewsArticle) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(newsArticle: NewsArticle) {
            with(binding) {
                thumbnail.loadImageUrl(newsArticle.imageUrl)
                // The article title goes into durationText; the view name does not describe what
                // it holds here.
                durationText.text = newsArticle.title

                // Set the subtitle (category)
                val category = if (FeatureFlags.isVariant5()) {
                    // In variant 5 the programme name wins, and the category name is used only
                    // when radioProgrammes or its name is null.
                    newsArticle.radioProgrammes?.name ?: newsArticle.categories?.name
                } else {
                    newsArticle.categories?.name
                }
                // A null or blank category hides the line with GONE, so it takes no space in the
                // card.
                subtitleText.visibility = if (category.isNullOrBlank()) View.GONE else View.VISIBLE
                subtitleText.text = category

                // Set the broadcasters, prefixed when a category is shown
                val coreBroadcasters = newsArticle.radioProgrammes?.coreBroadcasters ?: newsArticle.podcastFeeds?.coreBroadcasters
                // takeIf turns an empty list into null, so no broadcasters selects the "" branch
                // below; for example, names "a" and "b" become the list "A", "B".
                val presenters = coreBroadcasters?.map { it.name?.uppercase(DateFormats.locale) }?.takeIf(List<String?>::isNotEmpty)
                val mPresent = root.context.getString(StringIds.broadcasterPrefix)

                titleText.text = when {
                    // When a category is shown, the prefix string appears once before the whole
                    // list, giving prefix + "A/B"; without a category the line is just "A/B".
                    presenters != null && !category.isNullOrBlank() -> {
                        presenters.joinToString(separator = "/", prefix = mPresent)
                    }
                    presenters != null -> presenters.joinToString(separator = "/")
                    else -> ""
                }

                // The content description uses the plain category name even in variant 5, and the
                // full broadcaster list rather than the uppercased names.
                root.contentDescription = root.context.buildPresenterTitle(
                    newsArticle.title ?: "",
                    newsArticle.categories?.name,
                    coreBroadcasters,
                )

                // The listener is set again on every bind, so a recycled card reports the article
                // it now shows.
                root.setOnClickListener { onItemClicked.invoke(newsArticle) }
            }
        }
    }

    internal companion object {

        class DiffCallback : DiffUtil.ItemCallback<NewsArticle>() {
            /**
             * Matching ids mark the same row, so a changed article is rebound in place rather than
             * removed and inserted.
             */
            override fun areItemsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle,
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle,
            ) = oldItem == newItem
        }
    }
}
