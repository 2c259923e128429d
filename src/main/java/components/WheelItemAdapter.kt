package components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding
import nl.obleria.npo.domain.model.WheelSelectorItem
import wheelpicker.WheelSelectorAdapter

/**
 * The speed wheel's items, each speed shown as text. The wheel picks an item by where it snaps,
 * not by a click (compare [WheelSelectorAdapter], the row of speeds that are tapped).
 */
class WheelItemAdapter : ListAdapter<WheelSelectorItem, WheelItemAdapter.WheelItemViewHolder>(WheelSelectorAdapter.Companion.DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelItemViewHolder =
        WheelItemViewHolder(CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WheelItemViewHolder, position: Int) {
        holder.binding.text.text = getItem(position).value.toString()
    }

    class WheelItemViewHolder(val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root)
}
