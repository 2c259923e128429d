/*
 * Suspending reads of episodes: the lookup by id returns a bare list, while the paged, dated and
 * existence queries wrap their results in a DataContainer.
 */
package xl

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode

interface BroadcastRepository {
    suspend fun getBroadcastById(id: String): List<Episode>

    /**
     * The offset chooses where in the program's ordered and sorted episodes a page starts.
     */
    suspend fun getBroadcasts(
        program: String,
        order: String,
        sort: String,
        offset: Int
    ): DataContainer<List<Episode>>

    suspend fun getBroadcastsByDate(date: String): DataContainer<List<Episode>>

    suspend fun hasBroadcasts(program: String): DataContainer<Boolean>
}
