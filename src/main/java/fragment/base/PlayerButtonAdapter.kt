/*
 * Shows PlayerButton items as rows in a RecyclerView. onCreateViewHolder inflates an
 * InfoRowBinding for each row, and onBindViewHolder hands the item at that position to
 * ButtonViewHolder.bind. bind fills the row's label, icon tint, second label, progress bar and
 * subtitle from the button. ButtonDiffCallback lets ListAdapter match old and new rows by button
 * type and redraw a row when its contents differ. Row clicks go to the onItemClicked callback
 * passed to the adapter.
 */
package fragment.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isConfigFlagOne
import app.extensions.setTextColorFromResource
import app.extensions.tintWithThemeColor
import app.res.AppAttrs
import app.res.AppStrings
import app.ui.binding.InfoRowBinding
import design.DesignAttrs
import nl.obleria.npo.domain.model.PlayerButton
import theme.ThemeAttrs

class PlayerButtonAdapter(
    private val onItemClicked: (PlayerButton) -> Unit,
) : ListAdapter<PlayerButton, PlayerButtonAdapter.ButtonViewHolder>(Companion.ButtonDiffCallback()) {
    class ButtonViewHolder(
        private val binding: InfoRowBinding,
        private val onItemClicked: (PlayerButton) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(playerButton: PlayerButton) {
            binding.detailText.text = playerButton.label

            // Active buttons use the theme's active color. Inactive buttons use a separate
            // attribute when the context's config flag is set, and the design's inactive color
            // otherwise.
            val activeColor = if (playerButton.isActive) {
                ThemeAttrs.activeColor
            } else if (binding.root.context.isConfigFlagOne) {
                AppAttrs.configFlagInactiveColor
            } else {
                DesignAttrs.inactiveColor
            }

            binding.iconImage.setImageResource(playerButton.icon)
            binding.iconImage.tintWithThemeColor(activeColor)

            // The row is hidden when there is no second label. The text is still set on every
            // bind, so a recycled holder does not keep an old value.
            binding.valueText.visibility = if (playerButton.secondLabel != null) View.VISIBLE else View.GONE
            binding.valueText.text = playerButton.secondLabel
            binding.valueText.setTextColorFromResource(activeColor)

            binding.progressBar.progress = playerButton.progress
            // Progress is written for every type, but the bar shows only for Download buttons.
            binding.progressBar.visibility = if (playerButton.type == PlayerButton.Type.Download) View.VISIBLE else View.GONE

            // Every branch sets both the dot (titleText) and subtitle, because recycled holders
            // would otherwise keep values from a previous button.
            when (playerButton.type) {
                // Quality and SleepTimer rows show titleText. Every other type hides it and clears
                // the subtitle.
                PlayerButton.Type.Quality -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.subtitleText.text = binding.root.context.getString(AppStrings.qualitySubtitle)
                }
                PlayerButton.Type.SleepTimer -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.subtitleText.text = binding.root.context.getString(
                        if (playerButton.isActive) AppStrings.sleepTimerOnSubtitle else AppStrings.sleepTimerOffSubtitle,
                    )
                }
                else -> {
                    binding.titleText.visibility = View.GONE
                    binding.subtitleText.text = ""
                }
            }

            // A new listener is set on each bind, so a click reports the button most recently
            // bound to this holder.
            binding.root.setOnClickListener {
                onItemClicked(playerButton)
            }
        }
    }

    companion object {
        class ButtonDiffCallback : DiffUtil.ItemCallback<PlayerButton>() {
            override fun areContentsTheSame(oldItem: PlayerButton, newItem: PlayerButton): Boolean {
                // Uses PlayerButton's equals, so the row is rebound whenever equals reports a
                // difference.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PlayerButton, newItem: PlayerButton): Boolean {
                // Identity is the type alone. A button that keeps its type but changes other
                // fields is updated in place instead of being removed and inserted.
                return oldItem.type == newItem.type
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val infoRowBinding = InfoRowBinding.inflate(layoutInflater, parent, false)

        return ButtonViewHolder(infoRowBinding, onItemClicked)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }
}
