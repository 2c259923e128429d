/*
 * Derives display values for a program: its name, comma-joined presenters, and a photo URL taken
 * from the program's photo asset, or else its programme's, with the {format} placeholder filled
 * with a 400 by 400 size.
 */
package program

import androidx.lifecycle.ViewModel
import app.format.DateFormats
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.Program

class ProgramViewModel(
    val program: Program,
) : ViewModel() {
    val name: String = program.name ?: ""
    val presenterNames = program.radioPresenters?.map { it.name }?.joinToString(", ")
    private val rawPhotoUrl = program.radioPhotoAssets?.url ?: program.radioProgrammes?.radioPhotoAssets?.url
    val photoUrl = rawPhotoUrl?.replace("{format}", "w_400,h_400")

    private val timestamp = ZonedDateTime.now(DateFormats.zone)
    private val broadcasters = program.coreBroadcasters?.map { it.name }?.joinToString(" / ") ?: "-"
    private val fromText = program.from?.let { DateFormats.timeFormatter.format(it) } ?: ""
    private val untilText = program.until?.let { DateFormats.timeFormatter.format(it) } ?: ""
    private val timeRange = "$fromText - $untilText"

    /**
     * The time range is shown whenever a start time exists, even without an end time, which leaves
     * nothing after the dash; otherwise the broadcasters joined by " / " are shown, or "-" when
     * there are none.
     */
    val subtitle = if (program.from != null) {
        timeRange
    } else {
        broadcasters
    }
}
