/*
 * Shows Program items as summary cards in a RecyclerView and uses DiffUtil so that submitting a
 * new list updates only the rows that changed. onCreateViewHolder inflates a card binding and
 * gives it the adapter's click callback. onBindViewHolder passes each Program to its holder, which
 * fills in text, image and visibility through ItemModels.
 */
package app.program2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildLiveBroadcastLabel
import app.items.ItemModels
import app.ui.binding.CardSummaryBinding
import nl.obleria.npo.domain.model.Program

class ProgramListAdapter(private val onItemClicked: (View, Program) -> Unit
) : ListAdapter<Program, ProgramListAdapter.ProgramViewHolder>(ProgramDiffCallback) {

    class ProgramViewHolder(private val binding: CardSummaryBinding, private val onItemClicked: (View, Program) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(program: Program) {
            val item = ItemModels(program)
            binding.root.contentDescription =
                binding.root.context.buildLiveBroadcastLabel(program.name.orEmpty(), program.coreBroadcasters, program.radioPresenters)
            binding.thumbnail.loadImageUrl(item.imageUrl)
            binding.thumbnail.transitionName = item.program.id
            binding.subtitleView.text = item.broadcaster
            // Blank text hides the view, so an empty subtitle or title takes up no space.
            binding.subtitleView.isVisible = !item.broadcaster.isBlank()
            binding.titleView.text = item.title
            binding.titleView.isVisible = !item.title.isBlank()
            binding.durationView.text = item.presentedBy
            // presentedBy may be null, which is why this uses isNullOrBlank. It fills the duration
            // view.
            binding.durationView.isVisible = !item.presentedBy.isNullOrBlank()

            // Each bind replaces the listener, so a recycled card reports its current program and
            // passes the thumbnail as the shared view.
            binding.root.setOnClickListener {
                onItemClicked.invoke(binding.thumbnail, program)
            }
        }
    }

    object ProgramDiffCallback : DiffUtil.ItemCallback<Program>() {
        override fun areItemsTheSame(oldItem: Program, newItem: Program): Boolean {
            // The same id means the same row. The equality check below decides whether that row is
            // redrawn.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Program, newItem: Program): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = getItem(position)
        if (program != null) {
            holder.bind(program)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val binding = CardSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramViewHolder(binding, onItemClicked)
    }

}
