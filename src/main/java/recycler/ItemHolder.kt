/*
 * Connects a click on the item view to the listener, passing the holder's adapter position. No
 * click listener is set when the listener is null.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ItemHolder(itemView: View, private val clickListener: ItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    init {
        clickListener?.let {
            itemView.setOnClickListener(::handleItemClick)
        }
    }

    private fun handleItemClick(view: View) {
        val position = adapterPosition
        // adapterPosition is NO_POSITION while the holder has no bound position, and such clicks
        // are dropped.
        if (position != RecyclerView.NO_POSITION) {
            clickListener?.onItemClick(position)
        }
    }
}
