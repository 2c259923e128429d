package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.NorvaRexQuery
import timber.log.Timber
import app.mapper.NorvaRexMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.NorvaRex
import repository.RadioNewsRepository

class NorvaRexRepositoryImpl(
    private val apolloClient: ApolloClient
) : RadioNewsRepository {
    override suspend fun getLatestNorvaRex(): DataContainer<NorvaRex> {
        return try {
            val result = apolloClient.query(query = NorvaRexQuery()).execute()
            val response = NorvaRexMapper.toNorvaRex(result)
            DataContainer(response)
        } catch (exception: Exception) {
            Timber.d(exception)
            // On failure, a default NorvaRex is returned with the error set, so callers must
            // check the error rather than the data.
            DataContainer(data = NorvaRex(), error = exception)
        }
    }
}
