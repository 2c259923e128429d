/*
 * Shows ClassicalConcert items as image-with-caption cells and reports taps through the callback
 * given to the constructor. DiffUtil matches rows by id and redraws a row only when the two
 * concerts differ by equals. onCreateViewHolder inflates the binding and gives the callback to
 * each holder, and onBindViewHolder fills that holder from the concert at its position.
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
import nl.obleria.npo.domain.model.ClassicalConcert

class ClassicalConcertAdapter(private val onItemClicked: (ClassicalConcert) -> Unit) : ListAdapter<ClassicalConcert, ClassicalConcertAdapter.ClassicalConcertViewHolder>(ClassicalConcertDiffCallback()) {

    companion object {
        class ClassicalConcertDiffCallback : DiffUtil.ItemCallback<ClassicalConcert>() {
            override fun areContentsTheSame(oldItem: ClassicalConcert, newItem: ClassicalConcert) =
                oldItem == newItem
            /**
             * Matching on id lets a changed name or image for the same concert update its row in
             * place instead of removing and reinserting it.
             */
            override fun areItemsTheSame(oldItem: ClassicalConcert, newItem: ClassicalConcert) =
                oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassicalConcertViewHolder {
        val binding = ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClassicalConcertViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: ClassicalConcertViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class ClassicalConcertViewHolder(
        private val binding: ImageCaptionBinding, private val onItemClicked: (ClassicalConcert) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(classicalConcert: ClassicalConcert) = with(binding) {
            posterImage.loadImageUrl(classicalConcert.image)
            overlayTitle.text = classicalConcert.name

            // A null name becomes an empty string and is passed with the localized concert label
            // to build the accessibility description.
            root.contentDescription = root.context.buildTypedTitle(root.context.getString(StringIds.classicalConcertLabel), classicalConcert.name ?: ""
            )
            // Set on every bind, replacing any listener a recycled holder had, so a tap reports
            // the concert now shown.
            root.setOnClickListener { onItemClicked(classicalConcert) }
        }
    }
}
