package app

/**
 * The station flavour this build is for. [FLAVOR] is the one shipped setting that picks it: 0 is the
 * default station, 1 to 8 the others, each with the More menu of its own variant
 * ([app.resources.FeatureFlags]).
 */
object AppFlavor {
    const val FLAVOR = 0

    /** The classical station: the one flavour whose menu has the classical playlists. */
    private const val RADIO_FOUR = 5

    val isRadioFourApp: Boolean get() = FLAVOR == RADIO_FOUR

    /** No flavour of this build ships sub-channels (nch_only_channel_slugs is empty). */
    val isRadioThreeApp: Boolean get() = false

    val isTheRadioApp: Boolean get() = false
}
