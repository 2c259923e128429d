package nl.telmelia.player.library.data.bitmovin.player.ui.model

import nl.telmelia.player.library.domain.player.ui.model.UIModel

/**
 * UI Model containing the CSS and Javascript files required to build the UI.
 */
data class BitmovinUIModel(
    val cssPath: String,
    val jsPath: String
) : UIModel
