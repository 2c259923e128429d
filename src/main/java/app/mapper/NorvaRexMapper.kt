package app.mapper

import app.graphql.NorvaRexQuery
import com.apollographql.apollo3.api.ApolloResponse
import nl.obleria.npo.domain.model.NorvaRex

/**
 * Only mid and audioUrl are filled from the response. All other fields are null.
 */
object NorvaRexMapper {

    fun toNorvaRex(e: ApolloResponse<NorvaRexQuery.Data>): NorvaRex {
        // The let block runs even when data is null. In that case mid is "" and audioUrl is null.
        return e.data.let {
            val data: NorvaRexQuery.Data? = it
            NorvaRex(
                id = null,
                mid = data?.norvaRex?.player?.mid.orEmpty(),
                name = null,
                feedName = null,
                audioUrl = data?.norvaRex?.url,
                imageUrl = null,
                publishedAt = null
            )
        }
    }
}
