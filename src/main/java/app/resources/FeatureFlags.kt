package app.resources

import app.AppFlavor

/**
 * The build's switches, each following the station flavour ([AppFlavor.FLAVOR]).
 */
object FeatureFlags {
    /** The messenger, and with it its polls, is in the menu of variant 3 only. */
    val FLAG_RELEASE_HIDE_SETTINGS: Boolean get() = !isVariant3()

    /** The guide's play-live and play-from-start buttons; no flavour turns them off. */
    val isLiveDisabled: Boolean get() = false
    val isStartDisabled: Boolean get() = false
    /** The track sheets leave the artist out in the official app; no flavour of this build is it. */
    const val official_app: Boolean = false

    fun isVariant1() = AppFlavor.FLAVOR == 1
    fun isVariant2() = AppFlavor.FLAVOR == 2
    fun isVariant3() = AppFlavor.FLAVOR == 3
    fun isVariant4() = AppFlavor.FLAVOR == 4
    fun isVariant5() = AppFlavor.FLAVOR == 5
    fun isVariant6() = AppFlavor.FLAVOR == 6
    fun isVariant7() = AppFlavor.FLAVOR == 7
    fun isVariant8() = AppFlavor.FLAVOR == 8

    /** The player's message button follows the messenger: variant 3 only. */
    fun isMessagingDisabled() = !isVariant3()

    /** The live player offers the news bulletin in place of the played tracks; no variant ships it. */
    fun isNosEnabled() = false

    /** Visual radio shows in the live player unless one of these is set; no variant sets them. */
    val isVisualRadioHidden = false
    val isVisualRadioDisabled = false
    val isVisualRadioBlocked = false
}
