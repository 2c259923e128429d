/*
 * Shows paged ClassicalConcert items as avatar rows in a RecyclerView and reports taps to the
 * caller together with the tapped image view. onCreateViewHolder inflates a binding and hands the
 * click callback given to the adapter to each new holder, and onBindViewHolder fills that holder
 * from the item at its position. The diff callback matches items by id and compares their contents
 * with equals, so a new page of data only rebinds rows whose concert changed.
 */
package app.classical2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.ui.binding.AvatarItemBinding
import com.google.android.material.imageview.ShapeableImageView
import nl.obleria.npo.domain.model.ClassicalConcert

class ClassicalConcertAdapter(
    private val onItemClicked: (ShapeableImageView, ClassicalConcert) -> Unit,
): PagingDataAdapter<ClassicalConcert, ClassicalConcertAdapter.ConcertViewHolder>(diffCallback) {

    class ConcertViewHolder(private val binding: AvatarItemBinding, private val onItemClicked: (ShapeableImageView, ClassicalConcert) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(classicalConcert: ClassicalConcert) {
            // The concert name goes into subtitleText and the subtitle into titleText; titleText
            // is hidden when the subtitle is null or blank.
            binding.subtitleText.text = classicalConcert.name
            binding.titleText.apply {
                visibility = if (classicalConcert.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            }.also {
                binding.titleText.text = classicalConcert.subtitle
            }
            binding.avatar.apply {
                loadImageUrl(classicalConcert.image)
                // Using the concert id as transition name gives each row's avatar its own name,
                // and this view is passed to onItemClicked.
                transitionName = classicalConcert.id

            }.also {
                // The listener is set again on every bind, so a recycled holder always reports the
                // concert it currently shows.
                binding.root.setOnClickListener {
                    onItemClicked.invoke(binding.avatar, classicalConcert)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConcertViewHolder {
        return ConcertViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)
    }

    override fun onBindViewHolder(holder: ConcertViewHolder, position: Int) {
        val item = getItem(position)
        // getItem can return null, for example for paging placeholders; such rows are not bound
        // and keep whatever they showed before.
        if (item != null) {
            holder.bind(item)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ClassicalConcert>() {
            override fun areItemsTheSame(
                oldItem: ClassicalConcert,
                newItem: ClassicalConcert
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ClassicalConcert,
                newItem: ClassicalConcert
            ): Boolean =
                oldItem == newItem
        }
    }
}
