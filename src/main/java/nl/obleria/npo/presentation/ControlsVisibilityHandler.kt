/*
 * Shows or hides the article card together with the mini player's video view and divider
 * clickability, driven by one Boolean.
 */
package nl.obleria.npo.presentation

import android.view.View
import app.ui.binding.ArticleCardBinding

internal class ControlsVisibilityHandler(private val binding: ArticleCardBinding, private val activity: MainActivity) : (Boolean) -> Unit {
    private fun updateControlsVisibility(show: Boolean) {
        binding.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.root.isClickable = show
        // Skipped when the mini player or its divider is null.
        activity.miniPlayer?.divider?.isClickable = show
        activity.setVideoViewVisible(show)
    }

    override fun invoke(show: Boolean) {
        updateControlsVisibility(show)
    }
}
