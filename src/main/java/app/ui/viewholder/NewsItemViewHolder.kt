/*
 * Holds a single text row that shows a ChartItemHeader as its display string, built from the item
 * view's context on each bind. The companion factory inflates the layout without attaching it to
 * the parent, because RecyclerView attaches item views itself.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartItemHeader
import app.ui.binding.LinearTextBinding

class NewsItemViewHolder(
    private val binding: LinearTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object NewsItemHolderFactory {
        fun create(parent: ViewGroup): NewsItemViewHolder {
            val binding = LinearTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NewsItemViewHolder(binding)
        }
    }

    fun bind(item: ChartItemHeader) {
        binding.text.text = item.toDisplayString(itemView.context)
    }
}
