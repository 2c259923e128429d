/*
 * Holds a classical concert's details and derives display values from them when it is built: name
 * lists for composers, performers, broadcasters and eras, the venue name, a formatted recording
 * date and two formatted total durations. The derived values are declared in the class body, so
 * equals, hashCode, toString and copy ignore them, and copy computes them again.
 */
package nl.obleria.npo.domain.model

import app.messages.model.DurationFormatter
import app.format.DateFormats
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Contains the data of a Classical Concert.
 */
data class ClassicalConcert(
    val id: String? = null,
    val name: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val recordedAt: ZonedDateTime? = null,
    val image: String? = null,
    val url: String? = null,
    val published: Boolean = false,
    val classicalVenue: ClassicalVenue? = null,
    val classicalPerformances: List<ClassicalPerformance> = emptyList(),
    val classicalOccasions: List<ClassicalOccasion> = emptyList(),
    val classicalComposers: List<ClassicalComposer> = emptyList(),
    val coreBroadcasters: List<Broadcaster> = emptyList(),
    val classicalPerformerInstruments: List<ClassicalPerformerInstrument> = emptyList(),
    val radioProgrammes: RadioProgrammes? = null
) : Serializable, FavoriteItem {

    val composers = classicalComposers.map { it.name }

    /**
     * Each entry is the performer's name, followed by the lowercased instrument name in
     * parentheses when an instrument is set; for example, Soloist with Piano gives "Soloist
     * (piano)".
     */
    val performers: List<String?> =
        classicalPerformerInstruments.map {
            val instrument = it.instrument
            if (instrument != null) {
                "${it.performer?.name} (${instrument.name?.lowercase()})"
            } else {
                it.performer?.name
            }
        }

    val recordingDate = recordedAt?.format(DateFormats.shortWeekdayYearFormatter)

    val broadcasters = coreBroadcasters.map { it.name }

    /**
     * Collects the eras of all performances in performance order and keeps duplicates.
     */
    val eras = classicalPerformances
        .flatMap { it.classicalEras }
        .map { it.name }

    val venue = classicalVenue?.name

    /**
     * Counts a null file duration as zero. The getter sums again on every read, but only the two
     * formatted durations below read it.
     */
    private val fullDuration
        get() = classicalPerformances.sumOf { o -> o.fileDuration.let { if (it != null) it else 0L } }

    val totalDurationOfConcert = DurationFormatter.formatDurationSeconds(fullDuration)

    val accessibleTotalDurationOfConcert = DurationFormatter.formatHoursAndMinutes(fullDuration)

    companion object {
        private const val serialVersionUID = 5L
    }
}
