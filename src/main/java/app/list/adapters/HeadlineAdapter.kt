/*
 * Shows headlines in a RecyclerView as cards with an image, a title, a subtitle and a broadcaster
 * line, and passes the tapped headline to the callback. onCreateViewHolder inflates a
 * CardItem6Binding per holder, and onBindViewHolder fills it. HeadlineDiff lets ListAdapter match
 * rows by id and rebind them when equality fails. FeatureFlags.isVariant5() decides whether the
 * extra view is shown and where the subtitle text comes from.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildCmsHeadline
import app.resources.FeatureFlags
import app.resources.StringIds
import app.ui.binding.CardItem6Binding
import nl.obleria.npo.domain.model.Headline

class HeadlineAdapter(private val onItemClicked: (Headline) -> Unit) :
    ListAdapter<Headline, HeadlineAdapter.HeadlineViewHolder>(HeadlineDiff()) {

    override fun onBindViewHolder(holder: HeadlineViewHolder, position: Int) {
        getItem(position)?.also { holder.bind(it) }
    }

    class HeadlineViewHolder(
        private val binding: CardItem6Binding,
        private val onItemClicked: (Headline) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Headline) {
            // cmsImage takes precedence, and the content image is used only when cmsImage is null.
            binding.imageView.loadImageUrl(item.cmsImage ?: item.headlineContent?.image)
            binding.timeView.text = item.title
            binding.extraView.isVisible = FeatureFlags.isVariant5()
            // With the flag on, program is preferred and category is the fallback; with the flag
            // off, only category is used.
            val origCategoryText = if (FeatureFlags.isVariant5()) item.headlineContent?.program ?: item.headlineContent?.category else item.headlineContent?.category
            // A non-blank tagText overrides both: with tagText "Live" and category "Jazz", the
            // subtitle shows "Live".
            val categoryText = when {
                !item.tagText.isNullOrBlank() -> item.tagText
                else -> origCategoryText
            }
            binding.subtitleView.text = categoryText
            // The subtitle is hidden when it ends up null or blank, so an empty line takes no
            // space.
            binding.subtitleView.isVisible = !binding.subtitleView.text.isNullOrBlank()
            val channelText = item.headlineContent?.broadcaster
            val promoText = binding.root.context.getString(StringIds.broadcasterPrefix)
            // For broadcaster "X": the line is empty when the broadcaster is null or empty, it is
            // broadcasterPrefix followed by "X" when a subtitle exists, and it is plain "X"
            // otherwise.
            binding.titleView.text = when {
                channelText.isNullOrEmpty() -> ""
                !categoryText.isNullOrBlank() -> promoText + channelText
                else -> channelText
            }
            // The description uses the content typename and the title, and a null title is passed
            // as an empty string.
            binding.root.contentDescription = binding.root.context.buildCmsHeadline(
                item.headlineContent?.typename,
                item.title.orEmpty(),
            )
            binding.root.setOnClickListener { onItemClicked.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadlineViewHolder {
        val binding = CardItem6Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeadlineViewHolder(binding, onItemClicked)
    }

    companion object {
        class HeadlineDiff : DiffUtil.ItemCallback<Headline>() {
            override fun areItemsTheSame(oldItem: Headline, newItem: Headline): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Headline, newItem: Headline): Boolean =
                oldItem == newItem
        }
    }
}
