/*
 * Maps a stored string to a sort option: anything except exactly "serial", null included, gives
 * Episodic.
 */
package app.fullscreen

import nl.obleria.npo.domain.model.SortOption

private const val SERIAL = "serial"
private const val EPISODIC = "episodic"

fun parseSortOption(value: String?): SortOption {
    return when {
        value == SERIAL -> SortOption.Serial
        value == EPISODIC -> SortOption.Episodic
        else -> SortOption.Episodic
    }
}
