/*
 * Shows PlayerButton items in a RecyclerView, one LoadingItemBinding row each. ListAdapter diffs
 * each submitted list with the companion callback. onCreateViewHolder inflates a row that holds
 * the click callback, and onBindViewHolder passes the item at a position to bind, which sets every
 * view on each call.
 */
package player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isConfigFlagOne
import app.extensions.tintTextWithThemeColor
import app.extensions.tintWithThemeColor
import app.res.AttrRes
import app.resources.DrawableIds
import app.ui.binding.LoadingItemBinding
import nl.obleria.npo.domain.model.PlayerButton
import dispatch.ItemModels

class PlayerButtonAdapter(
    private val optionClicked: (PlayerButton) -> Unit
) : ListAdapter<PlayerButton, PlayerButtonAdapter.PlayerButtonViewHolder>(Companion) {
    /**
     * Items are matched by type alone, so two buttons of the same type in one list count as the
     * same item. A changed label or progress on a matched item counts as a content change and
     * rebinds that row.
     */
    companion object : DiffUtil.ItemCallback<PlayerButton>() {
        override fun areItemsTheSame(oldItem: PlayerButton, newItem: PlayerButton) =
            oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: PlayerButton, newItem: PlayerButton) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerButtonViewHolder =
        PlayerButtonViewHolder(
            LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            optionClicked
        )

    override fun onBindViewHolder(holder: PlayerButtonViewHolder, position: Int) =
        holder.bind(getItem(position))

    class PlayerButtonViewHolder(
        private val binding: LoadingItemBinding,
        private val optionClicked: (PlayerButton) -> Unit,
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(pb: PlayerButton) {
            binding.messageText.text = pb.label
            // Tint attribute: active buttons get their own colour, others depend on the context's configuration
            val activeColor =
                if (pb.isActive) ItemModels.activeTint else if (binding.root.context.isConfigFlagOne()) DrawableIds.flagTint else AttrRes.defaultTint
            binding.icon.setImageResource(pb.icon)
            binding.icon.tintWithThemeColor(activeColor)
            // The caption is hidden when secondLabel is null, and its text is still set, so a
            // reused row keeps no old caption.
            binding.captionText.visibility =
                if (pb.secondLabel != null) View.VISIBLE else View.GONE
            binding.captionText.text = pb.secondLabel
            binding.captionText.tintTextWithThemeColor(activeColor)
            binding.progressBar.progress = pb.progress
            // Progress is set for every button but shown only for the Download type.
            binding.progressBar.visibility = if (pb.type == PlayerButton.Type.Download) View.VISIBLE else View.GONE
            // The listener captures the item bound now, so a reused row reports its newest button.
            binding.root.setOnClickListener {
                optionClicked.invoke(pb)
            }
        }

    }
}
