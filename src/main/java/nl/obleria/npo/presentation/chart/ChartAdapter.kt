/*
 * Feeds a mixed list of chart headers and chart entries into a RecyclerView and diffs each new
 * list against the previous one. getItemViewType maps headers to type 1 and entries to type 2.
 * onCreateViewHolder builds the matching holder for that type, and onBindViewHolder casts the item
 * to the type its holder expects. Entry holders report clicks by adapter position, and the item is
 * looked up again in the current list when the click happens. Their images are cleared when they
 * are recycled.
 */
package nl.obleria.npo.presentation.chart

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.domain.model.BaseChartItem
import nl.obleria.npo.domain.model.ChartItem
import app.chart.ChartItemHeader
import app.ui.viewholder.ChartItemViewHolder
import app.ui.viewholder.NewsItemViewHolder

internal class ChartAdapter(
    private val onClicked: (ChartItem) -> Unit,
    private val onSubscribeButtonClicked: (ChartItem) -> Unit,
) : ListAdapter<BaseChartItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseChartItem>() {
            // Identity rests on equals, so an item whose equals result changes is removed and
            // re-inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: BaseChartItem, newItem: BaseChartItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: BaseChartItem, newItem: BaseChartItem
            ): Boolean {
                // Only the fields checked here count, so a header with the same dateTime or an
                // entry with the same title is not rebound even if other fields differ.
                return if (oldItem is ChartItemHeader && newItem is ChartItemHeader) {
                    oldItem.dateTime == newItem.dateTime
                } else if (oldItem is ChartItem && newItem is ChartItem) {
                    oldItem.title == newItem.title
                } else {
                    oldItem::class.java == newItem::class.java
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ChartItemViewHolder) {
            holder.clearImage()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The numbers 1 and 2 must match the branches in onCreateViewHolder; any other type
        // throws.
        return when (val item = getItem(position)) {
            is ChartItemHeader -> { 1 }
            is ChartItem -> { 2 }
            else -> {
                throw IllegalStateException(
                    "Unexpected type in played tracks adapter " + item?.javaClass
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is NewsItemViewHolder -> holder.bind(item as ChartItemHeader)
            is ChartItemViewHolder -> holder.bind(item as ChartItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> NewsItemViewHolder.create(parent)

            // The item is fetched at click time, not captured here, because one holder is reused
            // for many positions.
            2 -> ChartItemViewHolder.create(parent, onClicked = { position ->
                onClicked(getItem(position) as ChartItem)
            }, onSubscribeButtonClicked = { position ->
                onSubscribeButtonClicked(getItem(position) as ChartItem)
            })

            else -> throw IllegalStateException("Unexpected viewtype $viewType")
        }
    }
}
