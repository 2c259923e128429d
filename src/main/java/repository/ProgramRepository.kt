/*
 * Loads programmes, either all in a given sort order or only those with the given ids.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Program

interface ProgramRepository {
    suspend fun getPrograms(orderBy: String, orderDirection: String): DataContainer<List<Program>>

    suspend fun getProgramsByIds(ids: List<String>): DataContainer<List<Program>>
}
