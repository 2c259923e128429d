/*
 * Supplies Paging's load-state row for a list. Each holder inflates one layout whose MotionLayout
 * runs toward its end state while data loads. onCreateViewHolder builds holders through the
 * companion factory, and onBindViewHolder passes each new load state to bindState.
 */
package app.fullscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds

class LoadingIndicatorAdapter :
    LoadStateAdapter<LoadingIndicatorAdapter.LoadStateViewHolder>() {
    class LoadStateViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must contain this id; otherwise assigning the missing view to this
         * non-null field throws when the holder is created.
         */
        private val layout: MotionLayout = view.findViewById(ViewIds.loadingMotionLayout)

        fun bindState(loadState: LoadState) {
            // A Loading state runs the transition to its end and every other state runs it back to
            // its start, so each bind applies exactly one of them.
            if (loadState is LoadState.Loading) {
                layout.transitionToEnd()
            } else {
                layout.transitionToStart()
            }
        }

        companion object {
            fun create(parent: ViewGroup): LoadStateViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.loadStateItem, parent, false)
                return LoadStateViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindState(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = LoadStateViewHolder.create(parent)
}
