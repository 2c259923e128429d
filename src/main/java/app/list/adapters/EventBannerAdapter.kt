/*
 * Shows event banners in a RecyclerView with two layouts chosen by list size: a lone banner gets
 * the CardItemBinding card with an icon, and two or more get the ImageCardBinding image card.
 * getItemViewType picks the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder dispatches on the holder's class, logging an error if neither holder class
 * matches. Both holders pass the tapped banner to the callback and set the same headline-based
 * description. ListAdapter matches rows by id, then compares them by equality.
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
import logging.Logger2
import app.resources.DrawableResIds
import app.ui.binding.CardItemBinding
import app.ui.binding.ImageCardBinding
import nl.obleria.npo.domain.model.EventBanner

class EventBannerAdapter(private val onItemClicked: (EventBanner) -> Unit) :
    ListAdapter<EventBanner, RecyclerView.ViewHolder>(EventBannerDiff()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.also { banner ->
            when (holder) {
                is EventBannerViewHolder -> holder.bind(banner)
                is EventBannerIconViewHolder -> holder.bind(banner)
                else -> Logger2.error("Item does not match viewholder - unexpected holder type ${holder::class.java}")
            }
        }
    }

    // A single banner uses the icon layout, several banners use the image card layout
    override fun getItemViewType(position: Int): Int = if (itemCount == 1) 1 else 0

    /**
     * The view type comes from itemCount, not from the item, so all rows share it: a list of 1
     * gives type 1, and a list of 3 gives type 0 for all three rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout follows viewType, so a holder made for the other layout is not reused.
        return when (viewType) {
            // Type 1 only arises when the list holds exactly one banner.
            1 -> EventBannerIconViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)
            else -> EventBannerViewHolder(ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)
        }
    }

    companion object {
        class EventBannerDiff : DiffUtil.ItemCallback<EventBanner>() {
            /**
             * Banners with the same id count as the same row even if other fields changed.
             */
            override fun areItemsTheSame(oldItem: EventBanner, newItem: EventBanner): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: EventBanner, newItem: EventBanner): Boolean =
                oldItem == newItem
        }
    }

    class EventBannerViewHolder(
        private val binding: ImageCardBinding,
        private val onItemClicked: (EventBanner) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EventBanner) {
            binding.label.text = item.title
            // When imageBackground is null, this bind does not touch the image view.
            item.imageBackground?.also { binding.primaryImage.loadImageUrl(it) }
            binding.root.setOnClickListener { onItemClicked.invoke(item) }
            // The headline typename is null when the banner has no headline, and a null title
            // becomes an empty string.
            binding.root.contentDescription = binding.root.context.buildCmsHeadline(
                item.headline?.typename,
                item.title.orEmpty(),
            )
        }
    }

    class EventBannerIconViewHolder(
        private val binding: CardItemBinding,
        private val onItemClicked: (EventBanner) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EventBanner) {
            binding.captionText.text = item.title
            // The badge is hidden first and shown again only when an icon URL exists, so a
            // recycled holder does not keep the badge of a previous banner.
            binding.imageBadge.isVisible = false
            item.imageIcon?.also {
                binding.imageBadge.loadImageUrl(it)
                binding.imageBadge.isVisible = true
            }
            item.imageBackground?.also { binding.imageView.loadImageUrl(it) }
            // The shape image is the same drawable for every banner.
            binding.secondaryShapeImage.setImageResource(DrawableResIds.eventBannerImage)
            binding.root.setOnClickListener { onItemClicked.invoke(item) }
            binding.root.contentDescription = binding.root.context.buildCmsHeadline(
                item.headline?.typename,
                item.title.orEmpty(),
            )
        }
    }
}
