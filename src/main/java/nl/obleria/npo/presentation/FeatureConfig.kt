package nl.obleria.npo.presentation

/**
 * The home screen's layout switches (section title prefixes, the quick play, live stations and
 * resume buttons). No flavour that this build names sets one, so the home shows its full layout.
 */
object FeatureConfig {
    fun showsTitlePrefix(): Boolean = false

    fun hidesQuickPlay(): Boolean = false

    fun isCompactHome(): Boolean = false

    fun hidesLivePlayback(): Boolean = false
}
