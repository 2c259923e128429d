/*
 * Loads episodes as suspending calls: by broadcast id, by id, or in pages per programme or per
 * date and programme.
 */
package repository

import nl.obleria.npo.domain.model.BroadcastItemDrasaRia
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode

interface BroadcastItemRepository {
    suspend fun getBroadcastItemsByBroadcastId(broadcastId: String): List<Episode>

    suspend fun getBroadcastItemById(id: String): List<Episode>

    /**
     * Answers whether a programme has any items, wrapped in a DataContainer.
     */
    suspend fun hasBroadcastItems(programme: String): DataContainer<Boolean>

    suspend fun getDrasaRiaForBroadcastItems(date: String?): List<BroadcastItemDrasaRia>

    /**
     * Paged: page picks the page, and orderBy and orderDirection pass the sort as strings.
     */
    suspend fun getBroadcastItems(
        programme: String,
        orderBy: String,
        orderDirection: String,
        page: Int
    ): DataContainer<List<Episode>>

    suspend fun getBroadcastItemsByDateAndProgram(
        date: String?,
        program: String?,
        page: Int
    ): DataContainer<List<Episode>>
}
