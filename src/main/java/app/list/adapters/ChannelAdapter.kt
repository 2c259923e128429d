package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableResIds
import app.ui.binding.ImageItemBinding
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.ThemeChannelType

/**
 * The adapter for the recycler view. This one is used to display only one cell type in the recyclerview.
 */
class ChannelAdapter(private val onItemClicked: (Channel) -> Unit) :
    ListAdapter<Channel, ChannelAdapter.ChannelViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChannelViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    /**
     * Binds one channel to an icon tile. No text is set.
     */
    class ChannelViewHolder(private val binding: ImageItemBinding, private val onItemClicked: (Channel) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(channel: Channel) {
            with(binding) {
                // Tile icon per theme channel type
                (when (channel.type) {
                    // Only these six types have an icon. Any other type shows the channel's logo
                    // (a station has one), else null, which clears the image so a recycled tile
                    // never keeps an earlier channel's icon.
                    ThemeChannelType.Afro -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeAfro)
                    ThemeChannelType.Arab -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeArab)
                    ThemeChannelType.Fissa -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeFissa)
                    ThemeChannelType.Hiphop -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeHiphop)
                    ThemeChannelType.Latin -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeLatin)
                    ThemeChannelType.SlowJamz -> AppCompatResources.getDrawable(root.context, DrawableResIds.themeSlowJamz)
                    else -> channel.logo.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(root.context, it) }
                }).let(image::setImageDrawable)

                // The listener is replaced on each bind, so a click always reports the channel
                // currently shown.
                root.setOnClickListener { onItemClicked.invoke(channel) }
            }
        }

    }

    internal companion object {

        /**
         * Channels match by identifier rather than id. Contents are compared with full equality.
         */
        class DiffCallback : DiffUtil.ItemCallback<Channel>() {
            override fun areItemsTheSame(
                oldItem: Channel,
                newItem: Channel,
            ) = oldItem.identifier == newItem.identifier

            override fun areContentsTheSame(
                oldItem: Channel,
                newItem: Channel,
            ) = oldItem == newItem
        }
    }
}
