/*
 * Shows WheelSelectorItem values as text cards, outlining the selected item with a themed stroke
 * color and the others with a fixed color. Clicking a card passes its item to the adapter's
 * callback. Rows are matched by value and compared by full equality, so toggling selected rebinds
 * the existing row rather than replacing it.
 */
package wheelpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding
import app.extensions.getThemeColor
import nl.obleria.npo.domain.model.WheelSelectorItem
import app.resources.ColorIds
import app.resources.DimenResIds
import theme.AttrIds

internal class WheelSelectorAdapter(
    private val selectedItemCallback: (WheelSelectorItem) -> Unit,
) : ListAdapter<WheelSelectorItem, WheelSelectorAdapter.WheelViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WheelViewHolder {
        // The attach flag is false because RecyclerView adds the row to the parent itself.
        val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WheelViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: WheelViewHolder,
        position: Int,
    ) {
        val wheelSelectorItem = getItem(position)
        // The same callback instance is handed to every row.
        holder.bind(wheelSelectorItem, selectedItemCallback)
    }

    companion object {
        class DiffCallback : DiffUtil.ItemCallback<WheelSelectorItem>() {
            override fun areContentsTheSame(
                oldItem: WheelSelectorItem,
                newItem: WheelSelectorItem,
            ): Boolean {
                // Compares whole items with equals, so any changed field, including selected,
                // counts as a difference.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: WheelSelectorItem,
                newItem: WheelSelectorItem,
            ): Boolean {
                // Compares only value, so two items with the same value match here even if
                // selected differs.
                return oldItem.value == newItem.value
            }
        }
    }

    class WheelViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: WheelSelectorItem,
            selectedItemCallback: (WheelSelectorItem) -> Unit,
        ) {
            // The listener is set again on every bind, so a recycled row reports its current item
            // rather than the one it showed before.
            binding.root.setOnClickListener { selectedItemCallback(item) }
            binding.card.strokeColor = if (item.selected) {
                binding.root.context.getThemeColor(AttrIds.selectedStroke)
            } else {
                binding.root.context.getColor(ColorIds.unselectedStroke)
            }
            // The stroke width is the same in both states; only the color marks selection.
            binding.card.strokeWidth =
                binding.root.context.resources.getDimensionPixelSize(DimenResIds.cardStrokeWidth)
            // The card shows the value's toString, with no label formatting.
            binding.text.text = item.value.toString()
        }
    }
}
