/*
 * Declares the suspending data calls for classical concerts, playlists and their performances;
 * where the data comes from is left to implementations.
 */
package app.repository

import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Program

interface ClassicalRepository {
    /**
     * Looks up performances by a feed id together with an item id. The result is a plain list, not
     * wrapped in DataContainer.
     */
    suspend fun getClassicalConcertPerformanceById(feedId: String, id: String): List<ClassicalPerformance>

    /**
     * This call is paged: limit and page select the slice. orderBy, orderDirection and program are
     * nullable, and featured is an Int rather than a Boolean.
     */
    suspend fun getClassicalConcerts(
        orderBy: String?,
        orderDirection: String?,
        program: String?,
        limit: Int,
        page: Int,
        featured: Int,
    ): DataContainer<List<ClassicalConcert>>

    suspend fun getClassicalPlaylistPerformanceById(feedId: String, id: String): List<ClassicalPerformance>

    suspend fun getClassicalConcertById(id: String): DataContainer<List<ClassicalConcert>>

    suspend fun getClassicalPlaylistById(id: String): DataContainer<List<ClassicalPlaylist>>

    suspend fun getClassicalPlaylists(
        orderBy: String?,
        orderDirection: String?,
        limit: Int,
        page: Int,
        featured: Int,
    ): DataContainer<List<ClassicalPlaylist>>

    suspend fun getClassicalConcertOverviewFilters(): DataContainer<List<Program>>
}
