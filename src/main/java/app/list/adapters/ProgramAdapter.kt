/*
 * Shows programs as image tiles with a caption in a RecyclerView, and passes the tapped program to
 * the supplied callback. ListAdapter diffs new lists with DiffCallback, matching rows by id and
 * rebinding when the programs are not equal. onBindViewHolder passes the item at a position to
 * bind, which sets the image, caption, content description and click listener.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildLiveBroadcastLabel
import app.ui.binding.ImageCaptionBinding
import nl.obleria.npo.domain.model.Program

/**
 * The adapter for the recycler view. This one is used to display only one cell type in the recyclerview.
 */
internal class ProgramAdapter(private val onItemClicked: (Program) -> Unit) :
    ListAdapter<Program, ProgramAdapter.ProgramViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramViewHolder(ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class ProgramViewHolder(private val binding: ImageCaptionBinding, private val onItemClicked: (Program) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(program: Program) {
            with(binding) {
                // The program's own photo comes first, and the photo of its radioProgrammes is
                // used only when the program has no photo assets or no url.
                posterImage.loadImageUrl(program.radioPhotoAssets?.url ?: program.radioProgrammes?.radioPhotoAssets?.url)
                overlayTitle.text = program.name

                // A null name is passed as "" while broadcasters and presenters go in as they are,
                // so the label can still name them.
                root.contentDescription = root.context.buildLiveBroadcastLabel(
                    program.name ?: "",
                    program.coreBroadcasters,
                    program.radioPresenters,
                )
                // The listener is replaced on each bind, so a recycled tile never reports the
                // program it showed before.
                root.setOnClickListener { onItemClicked.invoke(program) }
            }
        }

    }

    internal companion object {

        class DiffCallback : DiffUtil.ItemCallback<Program>() {
            /**
             * Rows match by id, so an edited program keeps its row and is rebound only when
             * areContentsTheSame finds a difference.
             */
            override fun areItemsTheSame(
                oldItem: Program,
                newItem: Program,
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Program,
                newItem: Program,
            ) = oldItem == newItem
        }
    }
}
