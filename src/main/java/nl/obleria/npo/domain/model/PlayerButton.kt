/*
 * One player control: label, integer icon, type, active flag, optional second label and progress
 * defaulting to zero.
 */
package nl.obleria.npo.domain.model

data class PlayerButton(
    val label: String,
    val icon: Int,
    val type: Type,
    val isActive: Boolean = false,
    val secondLabel: String? = null,
    val progress: Int = 0,
) {
    /**
     * The sixteen kinds of player control a button can represent.
     */
    enum class Type {
        Live,
        VisualRadio,
        Message,
        Nos,
        Played,
        ThemeChannel,
        MoreInfo,
        SleepTimer,
        Quality,
        Queue,
        Speed,
        Share,
        Download,
        Favorite,
        GoToFeed,
        More,
    }
}
