/*
 * Renders paged search output that mixes section headers and result rows, each with its own
 * layout. getItemViewType tags each position, onCreateViewHolder picks a holder from that tag, and
 * onBindViewHolder checks both item and holder types before binding, logging a mismatch instead of
 * crashing. Tapping a result's content or its primary button calls one of the two callbacks given
 * to the constructor.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemRowBinding
import app.ui.binding.SimpleTextBinding
import app.extensions.loadImageUrl
import app.fullscreen.buildSearchFilterLabel
import app.text2.Capitalizer.capitalize
import logging.Logger
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchItem
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchResultHeader

class SearchAdapter(private val onItemClickListener: (SearchResult) -> Unit, private val onMoreClickListener: (SearchResult) -> Unit): PagingDataAdapter<SearchItem, RecyclerView.ViewHolder>(DiffCallback()) {
  override fun getItemViewType(position: Int): Int {
    // peek reads the item without telling the paging library it was accessed, so working out a
    // view type does not by itself start loading more pages.
    val item = peek(position)
    // Type 1 means header and 2 means result, and onCreateViewHolder relies on these numbers; any
    // other item, including a null placeholder, throws.
    return when (item) {
      is SearchResultHeader -> 1
      is SearchResult -> 2
      else -> throw RuntimeException("Unexpected type in played tracks adapter " + item?.let { it::class.java })
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Unlike peek, getItem counts as an access and may trigger a page load; it can return null for
    // a placeholder, and such a row is left unbound.
    val item = getItem(position)
    if (item != null) {
      if (item is SearchResult) {
        if (holder is SearchResultViewHolder) {
          holder.bind(item)
        } else {
          Logger.error("Track does not match viewholder - unexpected holder type " + holder::class.java)
        }
      }
      if (item is SearchResultHeader) {
        if (holder is HeaderViewHolder) {
          holder.bindTitle(item.title)
        } else {
          Logger.error("Header does not match viewholder - unexpected holder type " + holder::class.java)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Any view type other than 2 gets the header layout, so only results use the card row.
    return if (viewType == 2) {
      val binding = CardItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      SearchResultViewHolder(binding, onItemClickListener, onMoreClickListener)
    } else {
      val binding = SimpleTextBinding.inflate(inflater, parent, false)
      HeaderViewHolder(binding)
    }
  }

  class HeaderViewHolder(private val binding: SimpleTextBinding): RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(title: String?) {
      binding.textView.text = title
    }
  }

  class SearchResultViewHolder(private val binding: CardItemRowBinding, private val onItemClickListener: (SearchResult) -> Unit, private val onMoreClickListener: (SearchResult) -> Unit): RecyclerView.ViewHolder(binding.root) {
    fun bind(searchResult: SearchResult) {
      binding.thumbnail.loadImageUrl(searchResult.imageUrl)
      // The caption is the capitalized filter type value, or empty when the type, its inner type
      // or its value is null.
      binding.captionText.text = searchResult.type?.type?.value?.let { it.capitalize() } ?: ""
      binding.titleText.text = searchResult.title
      binding.subtitleText.text = searchResult.category
      // GONE rather than INVISIBLE, so a missing or blank category leaves no empty gap under the
      // title.
      binding.subtitleText.visibility = if (searchResult.category.isNullOrBlank()) View.GONE else View.VISIBLE
      val type = searchResult.type?.type
      // Example: a PODCAST_EPISODE or BROADCAST_ITEM result shows the primary button and hides the
      // secondary one, while any other type, or a null type, shows the secondary one instead.
      val isReplayable = type == SearchFilterType.PODCAST_EPISODE || type == SearchFilterType.BROADCAST_ITEM
      binding.primaryButton.visibility = if (isReplayable) View.VISIBLE else View.GONE
      binding.secondaryButton.visibility = if (isReplayable) View.GONE else View.VISIBLE

      // The spoken label for accessibility is built from type, title (empty if null) and category
      // and set on the content layout, which is the row's tap target.
      binding.contentLayout.contentDescription = binding.root.context.buildSearchFilterLabel(searchResult.type?.type, searchResult.title ?: "", searchResult.category)
      binding.contentLayout.setOnClickListener { onItemClickListener(searchResult) }
      binding.primaryButton.setOnClickListener { onMoreClickListener(searchResult) }
    }
  }

  companion object {
    class DiffCallback: DiffUtil.ItemCallback<SearchItem>() {
      override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        // Items of different classes are never the same item, so the branches below only see
        // matching pairs.
        if (oldItem.javaClass != newItem.javaClass) {
          return false
        }
        // Results match by id and headers by title, so two headers with the same title count as
        // one item.
        if (oldItem is SearchResult && newItem is SearchResult) {
          return oldItem.id == newItem.id
        } else if (oldItem is SearchResultHeader && newItem is SearchResultHeader) {
          return oldItem.title == newItem.title
        } else {
          // Reached only when both items share a class that is neither a result nor a header.
          throw RuntimeException("Diff callback is not implemented correctly, or unexpected item type received (" + oldItem.javaClass + " vs " + newItem.javaClass)
        }
      }

      override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        // Once a pair is matched, full equality decides whether the row must be rebound.
        return oldItem == newItem
      }
    }
  }
}
