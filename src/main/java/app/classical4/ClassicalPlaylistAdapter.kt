/*
 * Shows paged playlists as thumbnail rows. onCreateViewHolder inflates one ThumbnailItemBinding
 * per holder, and onBindViewHolder takes the item at a position from the paging data and passes it
 * to the holder. The holder sets the title, image and transition name, and wires the click
 * callback. DIFF_CALLBACK lets the adapter match rows by id and rebind only when an item's
 * contents change.
 */
package app.classical4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.ui.binding.ThumbnailItemBinding
import nl.obleria.npo.domain.model.ClassicalPlaylist

/**
 * Adapter for displaying a list of [nl.obleria.npo.domain.model.ClassicalPlaylist].
 */
class ClassicalPlaylistAdapter(
    private val onItemClicked: (View, ClassicalPlaylist) -> Unit,
) : PagingDataAdapter<ClassicalPlaylist, ClassicalPlaylistAdapter.ClassicalPlaylistViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ClassicalPlaylistViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ThumbnailItemBinding.inflate(layoutInflater, parent, false)

        return ClassicalPlaylistViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(
        holder: ClassicalPlaylistViewHolder,
        position: Int,
    ) {
        val classicalPlaylist = getItem(position)

        // getItem gives null for a placeholder whose page is not loaded yet, and such rows are not
        // bound.
        if (classicalPlaylist != null) {
            holder.bind(classicalPlaylist)
        }
    }

    class ClassicalPlaylistViewHolder(
        private val binding: ThumbnailItemBinding,
        private val onItemClicked: (View, ClassicalPlaylist) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(classicalPlaylist: ClassicalPlaylist) {
            binding.titleText.text = classicalPlaylist.name

            binding.thumbnail.loadImageUrl(classicalPlaylist.image)
            // The playlist id becomes the thumbnail's transition name, and the click passes that
            // same thumbnail view, so it can act as a shared element keyed by id.
            binding.thumbnail.transitionName = classicalPlaylist.id

            // The listener is set again on every bind, so a recycled holder reports the playlist
            // it shows now.
            binding.root.setOnClickListener {
                onItemClicked(binding.thumbnail, classicalPlaylist)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassicalPlaylist>() {
            override fun areItemsTheSame(
                oldItem: ClassicalPlaylist,
                newItem: ClassicalPlaylist,
            ): Boolean {
                // The same id marks the same row, so DiffUtil moves or updates it instead of
                // removing and inserting it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ClassicalPlaylist,
                newItem: ClassicalPlaylist,
            ): Boolean {
                // Uses ClassicalPlaylist's own equality, so any difference it detects triggers a
                // rebind.
                return oldItem == newItem
            }
        }
    }
}
