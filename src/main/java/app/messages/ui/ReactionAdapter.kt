/*
 * Shows reactions as rows with an avatar, an author name and the response text. Item and content
 * checks are done by ListAdapter through ReactionDiffCallback. Each new list passed to the adapter
 * is diffed against the old one, and only rows that change are rebound.
 */
package app.messages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.decodeHtmlEntity
import app.extensions.loadImageUrl
import app.ui.binding.ImageTextItemBinding
import nl.obleria.npo.domain.model.Reaction

class ReactionAdapter : ListAdapter<Reaction, ReactionViewHolder>(ReactionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ImageTextItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ReactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        class ReactionDiffCallback : DiffUtil.ItemCallback<Reaction>() {
            /**
             * Identity here is full equality of the two reactions, so any changed field makes them
             * count as different items.
             */
            override fun areItemsTheSame(oldItem: Reaction, newItem: Reaction): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Reaction, newItem: Reaction): Boolean {
                // This is only asked when areItemsTheSame is true, and it compares just the author
                // and the response text.
                return oldItem.author == newItem.author &&
                        oldItem.response == newItem.response
            }
        }
    }
}

class ReactionViewHolder(
    private val binding: ImageTextItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(response: Reaction) {
        binding.authorAvatar.loadImageUrl(response.author.authorAvatar)
        binding.titleText.text = response.author.authorName
        // Response text is stored with HTML entities, so it is decoded before being displayed.
        binding.subtitleText.text = response.response.decodeHtmlEntity()
    }
}
