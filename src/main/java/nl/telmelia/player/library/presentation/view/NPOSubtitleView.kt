package nl.telmelia.player.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bitmovin.player.SubtitleView

import app.player3.NPOPlayer

import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

/**
 * This [FrameLayout] is a wrapper around Bitmovin's SubtitleView.
 */
class NPOSubtitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created with this view's context and added once in init as the only child.
     */
    private var subtitleView = SubtitleView(context)

    /**
     * Calls super.addView directly because the overrides below discard every other addView call.
     */
    init {
        // Only Bitmovin is allowed to add other views
        super.addView(
            subtitleView, 0, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun setPlayer(npoPlayer: NPOPlayer) {
        // Other NPOPlayer types are ignored, and the subtitle view keeps whatever player it
        // already had.
        if (npoPlayer !is NPOPlayerBitmovin) return

        subtitleView.player = npoPlayer.player
    }

    /**
     * Overriding the addView functions to disallow adding more views to this view
     */
    override fun addView(child: View?) { }
    override fun addView(child: View?, index: Int) { }
    override fun addView(child: View?, width: Int, height: Int) { }
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) { }
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) { }
}
