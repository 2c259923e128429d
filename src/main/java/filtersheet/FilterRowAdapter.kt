/*
 * A generic list adapter for filter sheets. Each row is a simple row binding whose label shows the
 * name from nameOf. ListAdapter diffs each new list against the old one off the main thread, using
 * the slugOf function passed in.
 */
package filtersheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleRowBinding

/**
 * The rows of a filter sheet: one row with each filter's name; a tap reports the filter. Filters
 * are the same row when their slugs are equal.
 */
open class FilterRowAdapter<T : Any>(
    private val nameOf: (T) -> String?,
    slugOf: (T) -> String?,
    private val onFilterClicked: (T) -> Unit,
) : ListAdapter<T, FilterRowAdapter.RowViewHolder>(SlugDiff(slugOf)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val filter = getItem(position)
        holder.binding.labelText.text = nameOf(filter)
        // The listener captures this position's filter, so rebinding a recycled holder replaces it
        // with the new row's filter.
        holder.binding.root.setOnClickListener { onFilterClicked(filter) }
    }

    class RowViewHolder(val binding: SimpleRowBinding) : RecyclerView.ViewHolder(binding.root)

    private class SlugDiff<T : Any>(private val slugOf: (T) -> String?) : DiffUtil.ItemCallback<T>() {
        /**
         * Two filters whose slugs are both null also count as the same row here.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = slugOf(oldItem) == slugOf(newItem)

        /**
         * Contents are compared with equals, so a changed name under the same slug rebinds the
         * row; the annotation silences lint's check on this comparison.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
