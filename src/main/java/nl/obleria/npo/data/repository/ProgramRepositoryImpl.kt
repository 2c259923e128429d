/*
 * Loads radio programmes through Apollo GraphQL queries and maps them into domain Program lists.
 * Programmes can be fetched for the channel slug given by the build flavor, with caller-chosen
 * ordering and a fixed limit of 199. They can also be fetched by ids, ordered by name ascending.
 * Both paths drop null entries, map them through their own mapper and wrap the result in a
 * DataContainer.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.ProgramsByChannelQuery
import app.graphql.ProgramsByIdsQuery
import timber.log.Timber
import app.mapper.ChannelProgramMapper
import app.mapper.RadioProgramMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Program
import repository.ProgramRepository
import usecase.GetBuildFlavorChannelSlug

class ProgramRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val programMapper: ChannelProgramMapper,
    private val programByIdMapper: RadioProgramMapper
) : ProgramRepository {
    override suspend fun getPrograms(orderBy: String, orderDirection: String): DataContainer<List<Program>> {
        return try {
            val result = apolloClient
                .query(
                    query =
                        ProgramsByChannelQuery(
                            channel = getBuildFlavorChannelSlug(),
                            orderBy = orderBy,
                            orderDirection = orderDirection,
                            limit = 199
                        )
                )
                .execute()
            // A missing data object at any level becomes an empty list, so the result is an empty
            // container with no error set.
            val program = result.data?.radioProgrammes?.data
            val content = programMapper.toPrograms(program.orEmpty().filterNotNull())
            DataContainer(content)
        } catch (exception: Exception) {
            Timber.d(exception)
            // An empty list is returned with the error, so callers must check the error to tell a
            // failure from no programmes.
            DataContainer(emptyList(), error = exception)
        }
    }

    override suspend fun getProgramsByIds(ids: List<String>): DataContainer<List<Program>> {
        // Ids are sent as one comma-separated string, e.g. ["12","34"] becomes "12,34".
        val joinedIds = ids.joinToString(separator = ",")
        return try {
            val result = apolloClient
                .query(
                    query =
                        ProgramsByIdsQuery(
                            ids = joinedIds,
                            orderBy = "name",
                            orderDirection = "asc"
                        )
                )
                .execute()
            val program = result.data?.radioProgrammes?.data
            val content = programByIdMapper.mapRadioPrograms(program.orEmpty().filterNotNull())
            DataContainer(content)
        } catch (exception: Exception) {
            Timber.d(exception)
            DataContainer(emptyList(), error = exception)
        }
    }
}
