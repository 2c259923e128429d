/*
 * Binds a paged list of news articles into a RecyclerView with two row layouts. The first row, and
 * also the second when showFeatured is set, uses a text row with the header image, and every later
 * row uses an image row. Both holders derive the same programme name and broadcaster line, build a
 * spoken description, and report clicks through the shared onItemClicked callback.
 * ArticleDiffCallback lets paging match rows by id.
 */
package app.news2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.buildPresenterTitle
import logging.Logger
import app.resources.FeatureFlags
import app.resources.StringIds
import app.ui.binding.ContactItemBinding
import app.ui.binding.StatsRowBinding
import nl.obleria.npo.domain.model.NewsArticle

/**
 * showFeatured decides whether position 1 gets the text layout; onItemClicked is handed to every
 * holder this adapter creates.
 */
class NewsArticleAdapter(
    private val showFeatured: Boolean,
    private val onItemClicked: (NewsArticle) -> Unit,
) : PagingDataAdapter<NewsArticle, RecyclerView.ViewHolder>(ArticleDiffCallback()) {

    /**
     * Position 0 always maps to type 0, and position 1 maps to type 1 when showFeatured is true.
     * Otherwise position 1 maps to 2 like every later row, so with showFeatured false only the
     * first row uses the text layout.
     */
    override fun getItemViewType(position: Int): Int = when {
        (position == 0) -> 0
        (position == 1 && showFeatured) -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for paging placeholders; such rows are not bound at all and keep
        // whatever their views last showed.
        getItem(position)?.let {
            when (holder) {
                is ImageArticleViewHolder -> holder.bind(it)
                is TextArticleViewHolder -> holder.bind(it)
                else -> Logger.error("Unexpected holder type ${holder::class.java}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Types 0 and 1 share the text layout and differ only in getItemViewType; any value
        // outside 0 to 2 throws.
        return when (viewType) {
            0, 1 -> TextArticleViewHolder(StatsRowBinding.inflate(inflater, parent, false), onItemClicked)
            2 -> ImageArticleViewHolder(ContactItemBinding.inflate(inflater, parent, false), onItemClicked)
            else -> throw RuntimeException("Unexpected view type!")
        }
    }

    internal class ImageArticleViewHolder(
        private val binding: ContactItemBinding,
        private val onItemClicked: (NewsArticle) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(newsArticle: NewsArticle) {
            binding.avatarImage.loadImageUrl(newsArticle.imageUrl)
            binding.dateView.text = newsArticle.title
            // Under variant 5 the radio programme name wins and the category name is the fallback,
            // so an article with no radio programme name shows its category. Without the flag only
            // the category is used.
            val programName = if (FeatureFlags.isVariant5()) {
                newsArticle.radioProgrammes?.name ?: newsArticle.categories?.name
            } else {
                newsArticle.categories?.name
            }
            // Radio programme broadcasters take precedence over those of the podcast feed
            val broadcasterNames = (newsArticle.radioProgrammes?.coreBroadcasters
                ?: newsArticle.podcastFeeds?.coreBroadcasters)
                ?.map { it.name?.uppercase(DateFormats.locale) }
            // Broadcasters plus a programme name give the prefix string followed by the names
            // joined with a slash, e.g. prefix then A/B. Broadcasters alone give just A/B, and no
            // broadcasters give an empty line.
            binding.titleView.text = when {
                !broadcasterNames.isNullOrEmpty() && !programName.isNullOrBlank() ->
                    broadcasterNames
                        .joinToString(
                            prefix = binding.root.context.getString(StringIds.broadcasterPrefix),
                            separator = "/",
                        )

                !broadcasterNames.isNullOrEmpty() -> broadcasterNames
                    .joinToString(separator = "/")

                else -> ""
            }
            // The subtitle is hidden when the programme name is null or blank, yet its text is
            // still assigned.
            programName.let {
                binding.subtitleView.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.subtitleView.text = it
            }

            // The spoken description takes only the radio programme's broadcasters, not the
            // podcast feed fallback used for the visible line.
            binding.root.contentDescription =
                binding.root.context.buildPresenterTitle(
                    title = newsArticle.title.orEmpty(),
                    supportingText = programName,
                    broadcasters = newsArticle.radioProgrammes?.coreBroadcasters,
                )

            // The listener is replaced on every bind so a recycled holder reports the article it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClicked.invoke(newsArticle)
            }
        }
    }

    internal class TextArticleViewHolder(
        private val binding: StatsRowBinding,
        private val onItemClicked: (NewsArticle) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(newsArticle: NewsArticle) {
            binding.iconView.loadImageUrl(newsArticle.imageUrlHeader)
            binding.valueView.text = newsArticle.title
            // dividerTwo is shown only under variant 5, the same flag that lets the radio
            // programme name win below.
            binding.dividerTwo.isVisible = FeatureFlags.isVariant5()
            val programName = if (FeatureFlags.isVariant5()) {
                newsArticle.radioProgrammes?.name ?: newsArticle.categories?.name
            } else {
                newsArticle.categories?.name
            }
            programName.let {
                binding.labelView.isVisible = !it.isNullOrBlank()
                binding.labelView.text = it
            }

            // Radio programme broadcasters take precedence over those of the podcast feed
            val broadcasterNames = (newsArticle.radioProgrammes?.coreBroadcasters
                ?: newsArticle.podcastFeeds?.coreBroadcasters)
                ?.map { it.name?.uppercase(DateFormats.locale) }
            // Same broadcaster line rules as the image row: the prefix appears only when a
            // programme name is present.
            binding.titleView.text = when {
                !broadcasterNames.isNullOrEmpty() && !programName.isNullOrBlank() ->
                    broadcasterNames
                        .joinToString(
                            prefix = binding.root.context.getString(StringIds.broadcasterPrefix),
                            separator = "/",
                        )

                !broadcasterNames.isNullOrEmpty() -> broadcasterNames
                    .joinToString(separator = "/")

                else -> ""
            }

            // Here the description and the click listener go on dividerOne instead of the row
            // root.
            binding.dividerOne.contentDescription =
                binding.root.context.buildPresenterTitle(
                    title = newsArticle.title.orEmpty(),
                    supportingText = programName,
                    broadcasters = newsArticle.radioProgrammes?.coreBroadcasters,
                )

            binding.dividerOne.setOnClickListener { onItemClicked(newsArticle) }
        }
    }

    companion object {

        /**
         * Rows match by id; a matching id with articles unequal under NewsArticle's equals is
         * rebound in place rather than removed and inserted.
         */
        class ArticleDiffCallback : DiffUtil.ItemCallback<NewsArticle>() {

            override fun areItemsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle,
            ): Boolean = oldItem == newItem
        }
    }
}
