package nl.obleria.npo.presentation.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isConfigFlagTwo
import app.resources.DimenResIds

class HeadlinesLayoutManager(
    private val screenContext: Context,
    private val fragment: HomeFragment
) : LinearLayoutManager(screenContext, HORIZONTAL, false) {

    // Sizes each headline as a fraction of the list width when more than one is shown
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Several headlines take 40% of the width when isConfigFlagTwo holds, otherwise 80% (1000 gives
        // 400 or 800), and get the bottom margin.
        if (fragment.headlinesAdapter.itemCount > 1) {
            lp.width = (this.width * if (screenContext.isConfigFlagTwo) 0.4 else 0.8).toInt()
            lp.bottomMargin = fragment.resources.getDimensionPixelSize(DimenResIds.headlineBottomMargin)
        } else {
            // A single headline takes half of the width under isConfigFlagTwo, otherwise it keeps its
            // own width.
            lp.width =
                if (screenContext.isConfigFlagTwo) (this.width * 0.5).toInt() else lp.width
        }
        return true
    }

}
