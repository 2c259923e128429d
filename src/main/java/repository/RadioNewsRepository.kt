/*
 * Fetches the latest NorvaRex, wrapped in a DataContainer.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.NorvaRex

interface RadioNewsRepository {
    suspend fun getLatestNorvaRex(): DataContainer<NorvaRex>
}
