/*
 * Shows the search filter types as a row of buttons, marking the selected ones and passing taps
 * back. Selection is stored in each SearchResultType item, so a toggle reaches the screen only
 * when the caller submits a new list. The companion object is the diff callback; it matches items
 * by type, so a toggled filter is rebound in place.
 */
package search

import app.fullscreen.buildSubscriptionLabel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleButtonBinding
import app.extensions.getThemeColor
import nl.obleria.npo.domain.model.SearchResultType
import app.res.AttrRes
import app.resources.DrawableIds

class SearchResultTypeAdapter(private val onItemClickListener: (SearchResultType) -> Unit): ListAdapter<SearchResultType, SearchResultTypeAdapter.SearchResultTypeViewHolder>(Companion) {
  override fun onBindViewHolder(holder: SearchResultTypeViewHolder, index: Int) {
    val searchResultType = getItem(index)
    holder.bind(searchResultType)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultTypeViewHolder {
    val binding = SingleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SearchResultTypeViewHolder(binding, onItemClickListener)
  }

  class SearchResultTypeViewHolder(private val binding: SingleButtonBinding, private val onItemClickListener: (SearchResultType) -> Unit): RecyclerView.ViewHolder(binding.root) {

    private fun updateSelection(selected: Boolean) {
      val button = binding.actionButton
      // isSelected drives any state-based background, while the text color is set apart from it
      // from a theme attribute resolved through the row's context.
      button.isSelected = selected
      val color = if (selected) AttrRes.selectedTextColor else DrawableIds.unselectedTextColor
      button.setTextColor(binding.root.context.getThemeColor(color))
    }

    fun bind(searchResultType: SearchResultType) {
      updateSelection(searchResultType.selected)
      binding.actionButton.text = searchResultType.type.value
      // The spoken label includes the selected state, so accessibility services announce whether
      // the filter is on.
      binding.actionButton.contentDescription = binding.root.context.buildSubscriptionLabel(searchResultType.type.value, searchResultType.selected)
      // The tap only reports the item; the holder does not change its own selection, which comes
      // back through the next submitted list.
      binding.actionButton.setOnClickListener { onItemClickListener(searchResultType) }
    }
  }

  companion object: DiffUtil.ItemCallback<SearchResultType>() {
    override fun areItemsTheSame(oldItem: SearchResultType, newItem: SearchResultType): Boolean = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: SearchResultType, newItem: SearchResultType): Boolean = oldItem == newItem
  }
}
