/*
 * A RecyclerView adapter base that gives every holder it creates the same click handler. That
 * handler checks isItemClickable and then calls each registered listener with the position.
 * Subclasses provide item lookup, holder creation and binding. createItemView builds a holder for
 * use outside a list without passing the click handler, and prepares it with onPrepareItemView
 * instead of binding it.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal abstract class ClickAwareAdapter : RecyclerView.Adapter<ItemHolder>() {

    /**
     * Stored in a HashSet, so adding the same listener twice registers it once, and listeners are
     * called in no set order.
     */
    private val listeners = HashSet<ItemClickListener>()
    private val clickHandler: ItemClickListener = ItemClickListener { position ->
        if (isItemClickable(position)) {
            listeners.forEach { listener -> listener.onItemClick(position) }
        }
    }

    fun addListener(l: ItemClickListener) {
        listeners.add(l)
    }

    fun removeListener(l: ItemClickListener) {
        listeners.remove(l)
    }

    abstract fun getItem(position: Int): Any?

    abstract fun createHolder(parent: ViewGroup, viewType: Int, listener: ItemClickListener?): ItemHolder

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemHolder

    abstract fun onBindItem(holder: ItemHolder, position: Int)

    abstract fun onPrepareItemView(holder: ItemHolder, position: Int)

    /**
     * Returning false for a position drops its clicks before any listener sees them.
     */
    open fun isItemClickable(position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return createHolder(
            parent = parent,
            viewType = viewType,
            listener = clickHandler,
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, index: Int) {
        bindHolder(holder, index)
    }

    /**
     * Open so subclasses can change binding. By default it only forwards to onBindItem.
     */
    open fun bindHolder(holder: ItemHolder, index: Int) {
        onBindItem(
            holder = holder,
            position = index,
        )
    }

    // Builds and prepares an item view outside of a RecyclerView.
    fun createItemView(viewGroup: ViewGroup, index: Int): View {
        return createItemViewHolder(
            parent = viewGroup,
            viewType = getItemViewType(index),
        ).also { holder ->
            onPrepareItemView(
                holder = holder,
                position = index
            )
        }.itemView
    }
}
