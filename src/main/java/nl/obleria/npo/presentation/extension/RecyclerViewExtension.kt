package nl.obleria.npo.presentation.extension

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import wheelpicker.SnapChangeListener
import wheelpicker.SnapListener

/**
 * Register a RecyclerView.OnScrollListener that is added while the [lifecycleOwner] is started
 * and removed when it is stopped.
 *
 * @param lifecycleOwner The lifecycle to which the RecyclerView.OnScrollListener is bound
 * @param onScrollStateChanged Invoked when the scroll state changes
 * @param onScrolled Invoked when the recycler view is scrolled horizontally and vertically
 */
fun RecyclerView.addScrollListeners(
    lifecycleOwner: LifecycleOwner,
    onScrollStateChanged: (RecyclerView, Int) -> Unit,
    onScrolled: (RecyclerView, Int, Int) -> Unit,
): RecyclerView.OnScrollListener {
    // Each call creates a new listener, so calling this twice registers two observers and two
    // listeners.
    val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            onScrollStateChanged.invoke(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            onScrolled.invoke(recyclerView, dx, dy)
        }
    }

    // The listener is added on every start and removed on every stop, so callbacks arrive only
    // while the owner is at least started.
    lifecycleOwner.bindLifecycleCallbacks({ addOnScrollListener(recyclerViewScrollListener) }) {
        removeOnScrollListener(recyclerViewScrollListener)
    }

    // The same instance is returned so a caller can remove it early; the next onStart adds it
    // back.
    return recyclerViewScrollListener
}

fun RecyclerView.attachSnapHelper(snapHelper: SnapHelper, onSnapPositionChangeListener: SnapListener) {
    snapHelper.attachToRecyclerView(this)
    // This listener is not tied to a lifecycle and no reference to it is returned.
    // attachToRecyclerView throws if the view already has a different OnFlingListener set.
    addOnScrollListener(SnapChangeListener(snapHelper, onSnapPositionChangeListener))
}

/**
 * Hides the keyboard whenever the scroll state of the RecyclerView changes.
 *
 * @param lifecycleOwner The lifecycle to which the RecyclerView.OnScrollListener is bound
 * @param onScroll Invoked after the keyboard was hidden on a scroll state change
 */
fun RecyclerView.hideKeyboardOnScroll(
    lifecycleOwner: LifecycleOwner,
    onScroll: (() -> Unit)? = null,
) {
    // This fires on every state change, so one fling hides the keyboard and calls onScroll for
    // DRAGGING, SETTLING and IDLE alike.
    addScrollListeners(
        lifecycleOwner,
        { _, _ ->
            this@hideKeyboardOnScroll.hideIme()
            onScroll?.invoke()
        },
        { _, _, _ -> },
    )
}

/**
 * Set an OnClickListener for the given [View] which checks if the item is not detached from the
 * RecyclerView in which case its adapter position will be [RecyclerView.NO_POSITION].
 *
 * @param onClick Invoked with the ViewHolder's adapter position when [view] is clicked
 */
fun RecyclerView.ViewHolder.safeOnClickListener(view: View, onClick: (Int) -> Unit) {
    view.setOnClickListener { onSafeClick(onClick) }
}

private fun RecyclerView.ViewHolder.onSafeClick(
    onClick: (Int) -> Unit) {
    val itemPos = adapterPosition
    // Clicks on a holder whose item was removed or is no longer bound are dropped instead of
    // reporting -1.
    if (itemPos != RecyclerView.NO_POSITION) {
        onClick.invoke(itemPos)
    }
}

private fun LifecycleOwner.bindLifecycleCallbacks(
    onStartAction: () -> Unit,
    onStopAction: () -> Unit,
) {
    // Off the main thread nothing is registered, so the listener is never added.
    if (Looper.getMainLooper().isCurrentThread) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                onStartAction.invoke()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                onStopAction.invoke()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Removing the observer on destroy lets the lifecycle release the captured view
                // and callbacks.
                lifecycle.removeObserver(this)
            }
        }

        // If the owner is already started, addObserver replays onStart at once, adding the
        // listener immediately.
        lifecycle.addObserver(observer)
    }
}

/**
 * Get the ViewHolder's Context.
 */
val RecyclerView.ViewHolder.viewHolderContext: Context
    get() = itemView.context


/**
 * Scrolls the RecyclerView to a specific position while correctly accounting for offsets applied
 * by a provided [SnapHelper]
 */
fun RecyclerView.snapScrolltoPosition(
    position: Int,
    snapHelper: SnapHelper,
    smoothScroll: Boolean = false
) {
    // Get the LayoutManager, ensuring it is set
    val layoutManager = this.layoutManager ?: error("Layout manager must be set before scrolling")

    // Approximate the scroll so the target view is laid out (if it's not already in view)
    if (smoothScroll) this.smoothScrollToPosition(position) else this.scrollToPosition(position)

    // Post the snap alignment adjustment to the message queue
    this.post {
        // Find the target view for the position
        layoutManager.findViewByPosition(position)?.let { targetView ->
            // Calculate the offsets required by the SnapHelper
            val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)!!

            // Apply the snap offsets if they are non-zero
            if (snapDistances[0] != 0 || snapDistances[1] != 0) {
                if (smoothScroll) {
                    // Smooth scrolls natively handle the distances
                    this.smoothScrollBy(snapDistances[0], snapDistances[1])
                } else {
                    // Instant scrolling adjusts the existing (approximate) scroll
                    this.scrollBy(snapDistances[0], snapDistances[1])
                }
            }
        }
    }
}
