/*
 * Shows a list of Channel items in a RecyclerView, one LottieSplashBinding row per holder, each
 * with the name, an active marker and a tap callback. The companion object doubles as the DiffUtil
 * callback, so submitted lists are diffed by slug for identity and by equality for content.
 */
package app.sydatix.themechannels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieSplashBinding
import nl.obleria.npo.domain.model.Channel

class ChannelListAdapter(
    private val channelSelected: (Channel) -> Unit
) : ListAdapter<Channel, ChannelListAdapter.ChannelViewHolder>(Companion) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = LottieSplashBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChannelViewHolder(binding, channelSelected)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ChannelViewHolder(
        private val binding: LottieSplashBinding,
        private val channelSelected: (Channel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(channel: Channel) {
            binding.messageText.text = channel.name

            // The animation shows only for active channels; setting isVisible to false makes it
            // GONE, so a recycled row does not keep it.
            binding.animationView.isVisible = channel.isActive

            // The listener is replaced on every bind, so a recycled row reports the channel it now
            // shows.
            binding.content.setOnClickListener {
                channelSelected.invoke(channel)
            }
        }
    }

    companion object : DiffUtil.ItemCallback<Channel>() {
        override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
            // Identity is the slug: two channels with the same slug but different names count as
            // one changed item, not a removal plus an insertion.
            return oldItem.slug == newItem.slug
        }
    }
}
