/*
 * Shows classical playlists in a RecyclerView as image tiles with a caption, and hands the tapped
 * playlist to the callback given at construction. ListAdapter diffs each submitted list with
 * ClassicalPlaylistDiff. onCreateViewHolder inflates one ImageCaptionBinding per holder, and
 * onBindViewHolder fills it from the playlist at that position.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildTypedTitle
import app.resources.StringIds
import app.ui.binding.ImageCaptionBinding
import nl.obleria.npo.domain.model.ClassicalPlaylist

class ClassicalPlaylistAdapter(private val onItemClicked: (ClassicalPlaylist) -> Unit) :
    ListAdapter<ClassicalPlaylist, ClassicalPlaylistAdapter.ClassicalPlaylistViewHolder>(ClassicalPlaylistDiff()) {

    override fun onBindViewHolder(holder: ClassicalPlaylistViewHolder, position: Int) {
        getItem(position)?.also { holder.bind(it) }
    }

    class ClassicalPlaylistViewHolder(
        private val binding: ImageCaptionBinding,
        private val onItemClicked: (ClassicalPlaylist) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(classicalPlaylist: ClassicalPlaylist) {
            binding.posterImage.loadImageUrl(classicalPlaylist.image)
            binding.overlayTitle.text = classicalPlaylist.name
            // The spoken description joins the playlist label string with the name, and a null
            // name is passed on as an empty string.
            binding.root.contentDescription = binding.root.context.buildTypedTitle(
                binding.root.context.getString(StringIds.classicalPlaylistLabel),
                classicalPlaylist.name.orEmpty(),
            )
            // The listener is replaced on every bind, so a recycled holder reports the playlist it
            // shows now rather than an earlier one.
            binding.root.setOnClickListener { onItemClicked.invoke(classicalPlaylist) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassicalPlaylistViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClassicalPlaylistViewHolder(binding, onItemClicked)
    }

    companion object {
        class ClassicalPlaylistDiff : DiffUtil.ItemCallback<ClassicalPlaylist>() {
            /**
             * Identity is the id alone; for rows with a matching id, full equality then decides
             * whether the row is rebound.
             */
            override fun areItemsTheSame(oldItem: ClassicalPlaylist, newItem: ClassicalPlaylist): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ClassicalPlaylist, newItem: ClassicalPlaylist): Boolean =
                oldItem == newItem
        }
    }
}
