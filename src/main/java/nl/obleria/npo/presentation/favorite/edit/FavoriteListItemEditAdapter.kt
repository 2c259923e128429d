/*
 * Shows favorite items as editable cards in a RecyclerView list, where each entry pairs an item
 * with a selection flag. The adapter gives the diff callback to ListAdapter, creates holders that
 * carry the drag callback, and on each bind passes the row's pair and the selection callback. bind
 * picks the image, type label, title and broadcaster subtitle from the item's concrete type, and
 * sets the select icon from the flag. It also wires a click that reports the position with the
 * flag inverted, and a touch listener on the handle that reports when a drag starts and ends.
 * Selection is not stored here, so the icon changes only when the caller submits a new list.
 */
package nl.obleria.npo.presentation.favorite.edit

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemButtonCardBinding
import designsystem.R
import app.extensions.loadImageUrl
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.FavoriteItemType
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program

class FavoriteListItemEditAdapter(
    private val dragHandler: (ViewHolder, Boolean) -> Unit,
    private val onItemSelected: (Int, Boolean) -> Unit,
) :
    ListAdapter<Pair<FavoriteItem, Boolean>, FavoriteListItemEditAdapter.ViewHolder>(
        FavoriteItemDiffCallback()
    ) {

    class ViewHolder(
        val binding: ItemButtonCardBinding,
        private val dragHandler: (ViewHolder, Boolean) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Pair<FavoriteItem, Boolean>,
            onItemSelected: (Int, Boolean) -> Unit,
        ) {
            val favoriteItem = item.first
            val isSelected = item.second
            // Every branch of the when below assigns each of these exactly once; unknown types
            // fall to the else branch and render a blank card with no subtitle.
            val imageUrl: String?
            val title: String?
            val subtitle: String?
            val type: String?
            when (favoriteItem) {
                is Podcast -> {
                    imageUrl = favoriteItem.imageURL
                    title = favoriteItem.name
                    // A null broadcaster list gives an empty subtitle, which hides text4; names
                    // ["A", "", null] give "A, -, ".
                    subtitle = favoriteItem.coreBroadcasters?.map { it.name }.joinBroadcasterNames()
                    type = FavoriteItemType.PODCAST.title
                }

                is Program -> {
                    imageUrl = favoriteItem.radioPhotoAssets?.url
                    title = favoriteItem.name
                    subtitle = favoriteItem.coreBroadcasters?.map { it.name }.joinBroadcasterNames()
                    type = FavoriteItemType.PROGRAM.title
                }

                is ClassicalPlaylist -> {
                    imageUrl = favoriteItem.image
                    title = favoriteItem.name
                    // Classical playlists never show a subtitle line.
                    subtitle = null
                    type = FavoriteItemType.CLASSICAL_PLAYLIST.title
                }

                is ClassicalConcert -> {
                    imageUrl = favoriteItem.image
                    title = favoriteItem.name
                    subtitle = favoriteItem.coreBroadcasters.map { it.name }.joinBroadcasterNames()
                    type = FavoriteItemType.CLASSICAL_CONCERT.title
                }

                else -> {
                    imageUrl = null
                    title = null
                    subtitle = null
                    type = null
                }
            }

            binding.shapeImage.loadImageUrl(imageUrl)
            binding.text2.text = type
            binding.text3.text = title
            binding.text4.text = subtitle
            // The subtitle is hidden when it is null, empty or only whitespace, so the "" from a
            // missing broadcaster list hides it.
            binding.text4.isVisible = !subtitle.isNullOrBlank()

            // The icon shows the flag bound with this row and only changes after the row is
            // rebound with a new pair.
            if (isSelected) {
                binding.primaryButton.setIconResource(R.drawable.ic_selected)
                binding.primaryButton.contentDescription =
                    binding.root.context.getString(R.string.content_description_selected)
            } else {
                binding.primaryButton.setIconResource(R.drawable.ic_unselected)
                binding.primaryButton.contentDescription =
                    binding.root.context.getString(R.string.content_description_unselected)
            }

            // isSelected is captured at bind time, and the listener is replaced on every bind, so
            // the click always requests the inverse of the latest bound state. The position is
            // read at click time and can be RecyclerView.NO_POSITION while the row is being
            // removed.
            binding.root.setOnClickListener {
                onItemSelected(
                    this@ViewHolder.bindingAdapterPosition,
                    !isSelected
                )
            }

            // Dragging is active while the handle is pressed
            binding.secondaryButton.setOnTouchListener { _, event ->
                when (event.action) {
                    // Returning true claims the gesture, so the later UP or CANCEL events reach
                    // this listener.
                    MotionEvent.ACTION_DOWN -> {
                        dragHandler.invoke(this, true)
                        true
                    }

                    // CANCEL also ends the drag, for example when a parent intercepts the touch,
                    // so the handler is not left in a dragging state.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragHandler.invoke(this, false)
                        true
                    }

                    else -> false
                }
            }
        }

        /**
         * A null list yields "", a null name yields an empty entry, and an empty name yields "-".
         */
        private fun List<String?>?.joinBroadcasterNames() = this?.joinToString(", ") {
            it?.ifEmpty { "-" } ?: ""
        } ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the view itself.
        val binding = ItemButtonCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, dragHandler)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Each bind registers the click and touch listeners again on the reused views.
        holder.bind(getItem(position), onItemSelected)
    }

}
