package app.resources

import app.AppFlavor

/**
 * The build's switches, each following the station flavour ([AppFlavor.FLAVOR]).
 */
object FeatureFlags {
    /** The messenger, and with it its polls, is in the menu of variant 3 only. */
    val FLAG_RELEASE_HIDE_SETTINGS: Boolean get() = !isVariant3()

    /** The episode lists offer live and from-the-start playback in every flavour. */
    val isLiveDisabled = false
    val isStartDisabled = false

    fun isVariant1() = AppFlavor.FLAVOR == 1
    fun isVariant2() = AppFlavor.FLAVOR == 2
    fun isVariant3() = AppFlavor.FLAVOR == 3
    fun isVariant4() = AppFlavor.FLAVOR == 4
    fun isVariant5() = AppFlavor.FLAVOR == 5
    fun isVariant6() = AppFlavor.FLAVOR == 6
    fun isVariant7() = AppFlavor.FLAVOR == 7
    fun isVariant8() = AppFlavor.FLAVOR == 8
}
