package ok

import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import uiconfig.SupplementalUi

/**
 * The app's player configuration: the style sheet at [url] added to the player's UI, and whether
 * loaded sources start by themselves.
 */
class PlayerStyleConfig(
    val url: String,
    val useTopBar: Boolean,
    useAutoPlay: Boolean,
) : NPOPlayerConfig(autoPlayEnabled = useAutoPlay), SupplementalUi {
    override fun getSupplementalCss(): String = url
}
