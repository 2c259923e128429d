package nl.obleria.npo.presentation.util.sort

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getSortOptionLabel
import app.resources.DimenResIds
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner

/**
 * The sort options of a list screen, one row each with the option's icon and title, shown in the
 * screen's BottomSheetSpinner.
 */
class SortOptionAdapter(
    private val sortOptions: List<SortOption>,
) : BottomSheetSpinner.Adapter<SortOptionAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val spacing = parent.resources.getDimensionPixelSize(DimenResIds.optionSpacing)
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setPadding(spacing, spacing, spacing, spacing)
            compoundDrawablePadding = spacing
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = sortOptions[position]
        with(holder.textView) {
            text = option.title
            setCompoundDrawablesRelativeWithIntrinsicBounds(option.getSortOptionLabel(), 0, 0, 0)
            isSelected = isSelected(position)
            setOnClickListener { onItemClicked(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = sortOptions.size

    override fun getItem(position: Int): SortOption = sortOptions[position]

    override fun getItemText(position: Int): CharSequence = sortOptions[position].title
}
