/*
 * One suspending call fetches the theme channels of a channel, wrapped in a DataContainer.
 */
package xl

import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.DataContainer

interface ChannelRepository {
    suspend fun getThemeChannels(channel: String): DataContainer<List<Channel>>
}
