/*
 * Lists earlier search queries, each as a row whose body reruns the query and whose action button
 * asks to delete it. Both actions go to the callbacks given to the constructor, and the rows
 * follow whatever list is submitted.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonItemBinding
import nl.obleria.npo.domain.model.SearchedQuery

class SearchedQueryAdapter(private val onClickListener: (SearchedQuery) -> Unit, private val onClickDeleteListener: (SearchedQuery) -> Unit): ListAdapter<SearchedQuery, SearchedQueryAdapter.SearchedQueryViewHolder>(DiffCallback()) {
  override fun onBindViewHolder(holder: SearchedQueryViewHolder, index: Int) {
    val query = getItem(index)!!
    holder.bind(query)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchedQueryViewHolder {
    val binding = ButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SearchedQueryViewHolder(binding, onClickListener, onClickDeleteListener)
  }

  class SearchedQueryViewHolder(private val binding: ButtonItemBinding, private val onClickListener: (SearchedQuery) -> Unit, private val onClickDeleteListener: (SearchedQuery) -> Unit): RecyclerView.ViewHolder(binding.root) {
    fun bind(searchedQuery: SearchedQuery) {
      binding.label.text = searchedQuery.query
      binding.root.setOnClickListener { onClickListener(searchedQuery) }
      // Both listeners capture the query bound now, so a recycled row always reports the entry it
      // currently shows.
      binding.actionButton.setOnClickListener { onClickDeleteListener(searchedQuery) }
    }
  }

  companion object {
    class DiffCallback: DiffUtil.ItemCallback<SearchedQuery>() {
      /**
       * Identity uses full equality, so two queries differing in any field count as different
       * items; a changed entry is removed and inserted again rather than rebound in place.
       */
      override fun areItemsTheSame(oldItem: SearchedQuery, newItem: SearchedQuery): Boolean = oldItem == newItem

      override fun areContentsTheSame(oldItem: SearchedQuery, newItem: SearchedQuery): Boolean = oldItem == newItem
    }
  }
}
