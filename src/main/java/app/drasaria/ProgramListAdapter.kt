/*
 * Shows a list of Program items as rows that display each name, and reports a tapped row's Program
 * to the filterClicked callback given to the adapter. The adapter passes that callback into each
 * view holder it creates. bind sets the click listener again every time a row is rebound, so a
 * recycled row reports its current program. The Diff companion decides list updates: items match
 * when they are equal, and contents match when their slugs match.
 */
package app.drasaria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import nl.obleria.npo.domain.model.Program

class ProgramListAdapter( private val filterClicked: (Program) -> Unit)
    : ListAdapter<Program, ProgramListAdapter.ProgramViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemRowBinding.inflate(layoutInflater, parent, false)
        return ProgramViewHolder(binding, filterClicked)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = getItem(position)
        holder.bind(program)
    }

    class ProgramViewHolder(private val binding: ItemRowBinding, private val filterClicked: (Program) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(program: Program) {

            binding.rowTitle.text = program.name

            binding.rowLayout.setOnClickListener { handleClick(program) }
        }

        private fun handleClick(program: Program) = filterClicked(program)
    }

    companion object Diff : DiffUtil.ItemCallback<Program>() {

        override fun areItemsTheSame(oldItem: Program, newItem: Program) =
                oldItem == newItem

        override fun areContentsTheSame(oldItem: Program, newItem: Program) =
                oldItem.slug == newItem.slug
    }
}
