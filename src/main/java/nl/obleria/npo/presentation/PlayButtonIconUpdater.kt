/*
 * Sets the article card's primary button to its playing or not-playing look.
 */
package nl.obleria.npo.presentation

import app.ui.binding.ArticleCardBinding
import app.resources.DrawableResIds
import app.resources.StringIds

internal class PlayButtonIconUpdater(private val binding: ArticleCardBinding, private val activity: MainActivity) : (Boolean) -> Unit {
    private fun updatePlayButtonIcon(playing: Boolean) {
        binding.primaryButton.apply {
            // Icon and content description switch together, so screen readers announce the state
            // the icon shows; true selects the playing pair.
            if (playing) {
                contentDescription = activity.getString(StringIds.contentDescriptionPlaying)
                setIconResource(DrawableResIds.iconPlaying)
            } else {
                contentDescription = activity.getString(StringIds.contentDescriptionNotPlaying)
                setIconResource(DrawableResIds.iconNotPlaying)
            }
        }
    }

    override fun invoke(playing: Boolean) {
        updatePlayButtonIcon(playing)
    }
}
