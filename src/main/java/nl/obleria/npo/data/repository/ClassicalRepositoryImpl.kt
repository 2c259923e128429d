/*
 * Fetches classical concerts, playlists, performances and concert filter programmes over GraphQL
 * with an Apollo client and turns each response into domain models through a mapper. Every method
 * runs one query, reads the response's data list, drops null entries and passes the rest to its
 * mapper. Exceptions are caught and logged with Timber rather than thrown. Methods returning a
 * plain list then give an empty list, while DataContainer methods give an empty list together with
 * the caught exception.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.ClassicalConcertsFilterQuery
import app.graphql.ClassicalPerformanceByIdQuery
import app.graphql.GetClassicalConcertByIdQuery
import app.graphql.GetClassicalConcertsQuery
import app.graphql.GetClassicalPlaylistByIdQuery
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import app.graphql.GetClassicalPlaylistsQuery
import timber.log.Timber
import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.ProgramMapper
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Program
import app.repository.ClassicalRepository
import com.apollographql.apollo3.api.Optional

/**
 * Each injected mapper is used by exactly one method. Field names do not always match the mapper
 * types, so check the type before swapping one.
 */
internal class ClassicalRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val classicalPlaylistMapper: ClassicalPlaylistOverviewMapper,
    private val classicalPlaylistByIdMapper: ClassicalPlaylistMapper,
    private val classicalPlaylistPerformanceByIdMapper: ClassicalPlaylistPerformanceMapper,
    private val classicalConcertMapper: ClassicalConcertExtractor,
    private val classicalConcertByIdMapper: ClassicalConcertMapper,
    private val classicalConcertPerformanceByIdMapper: ClassicalPerformanceMapper,
    private val classicalConcertFilterMapper: ProgramMapper,
) : ClassicalRepository {
    /**
     * Only id is sent in the query. feedId never reaches the server: it is written onto each
     * mapped performance afterwards, so every result carries the feed it was requested for.
     */
    override suspend fun getClassicalConcertPerformanceById(
        feedId: String,
        id: String,
    ): List<ClassicalPerformance> {
        return try {
            // The safe calls plus orEmpty turn a missing data, classicalPerformances or data list
            // into an empty list. The mapper therefore always gets a non-null list without null
            // elements.
            classicalConcertPerformanceByIdMapper.toClassicalPerformances(
                apolloClient.query(ClassicalPerformanceByIdQuery(id)).execute().data?.classicalPerformances?.data.orEmpty().filterNotNull()
            ).onEach { it.feedId = feedId }
        } catch (ex: Exception) {
            // Only an empty list comes back, so a caller cannot tell a failed query from one that
            // found nothing. The DataContainer methods below keep the exception for that case.
            Timber.e(ex)
            emptyList()
        }
    }

    /**
     * limit, page and featured are always sent. The nullable strings are dropped when null, so
     * orderBy = null with orderDirection = "asc" sends only the direction.
     */
    override suspend fun getClassicalConcerts(
        orderBy: String?,
        orderDirection: String?,
        program: String?,
        limit: Int,
        page: Int,
        featured: Int,
    ): DataContainer<List<ClassicalConcert>> {
        return try {
            // The string filters are passed as optional query arguments.
            val response =
                apolloClient.query(
                    GetClassicalConcertsQuery(
                        Optional.presentIfNotNull(orderBy),
                        Optional.presentIfNotNull(orderDirection),
                        Optional.presentIfNotNull(program),
                        limit,
                        page,
                        featured
                    ),
                ).execute()

            // Null concert entries are removed before extraction, so one null element in the list
            // does not stop the rest from being mapped.
            val concerts = classicalConcertMapper.extractConcerts(response.data?.cmsConcerts?.data.orEmpty().filterNotNull())
            DataContainer(concerts)
        } catch (ex: Exception) {
            Timber.e(ex)

            // The exception travels with an empty list, letting callers tell a failure apart from
            // an empty result.
            DataContainer(emptyList(), ex)
        }
    }

    /**
     * Mirrors getClassicalConcertPerformanceById but uses the playlist performance query and
     * mapper. feedId is stamped onto the results the same way.
     */
    override suspend fun getClassicalPlaylistPerformanceById(
        feedId: String,
        id: String,
    ): List<ClassicalPerformance> {
        return try {
            classicalPlaylistPerformanceByIdMapper.parseClassicalPerformances(
                apolloClient.query(GetClassicalPlaylistPerformanceByIdQuery(id)).execute().data?.classicalPerformances?.data.orEmpty().filterNotNull()
            ).onEach { it.feedId = feedId }
        } catch (ex: Exception) {
            Timber.e(ex)

            emptyList()
        }
    }

    /**
     * A single concert id still yields a list, which is empty when the response holds no matching
     * concert.
     */
    override suspend fun getClassicalConcertById(id: String): DataContainer<List<ClassicalConcert>> {
        return try {
            val response = apolloClient.query(GetClassicalConcertByIdQuery(id)).execute()
            val concert = classicalConcertByIdMapper.mapConcerts(response.data?.cmsConcerts?.data.orEmpty().filterNotNull())
            DataContainer(concert)
        } catch (ex: Exception) {
            Timber.e(ex)

            DataContainer(emptyList(), ex)
        }
    }

    /**
     * Like the concert lookup, a single playlist id yields a list that may be empty.
     */
    override suspend fun getClassicalPlaylistById(id: String): DataContainer<List<ClassicalPlaylist>> {
        return try {
            val response = apolloClient.query(GetClassicalPlaylistByIdQuery(id)).execute()
            val playlist =
                classicalPlaylistByIdMapper.toClassicalPlaylists(response.data?.cmsPlaylists?.data.orEmpty().filterNotNull())
            DataContainer(playlist)
        } catch (ex: Exception) {
            Timber.e(ex)

            DataContainer(emptyList(), ex)
        }
    }

    /**
     * Same optional-argument scheme as getClassicalConcerts, but without a program filter.
     */
    override suspend fun getClassicalPlaylists(
        orderBy: String?,
        orderDirection: String?,
        limit: Int,
        page: Int,
        featured: Int,
    ): DataContainer<List<ClassicalPlaylist>> {
        return try {
            // The string filters are passed as optional query arguments.
            val response =
                apolloClient.query(
                    GetClassicalPlaylistsQuery(
                        Optional.presentIfNotNull(orderBy),
                        Optional.presentIfNotNull(orderDirection),
                        limit,
                        page,
                        featured
                    )
                ).execute()

            // The overview mapper is used here, while the detail mapper serves
            // getClassicalPlaylistById.
            val playlist =
                classicalPlaylistMapper.parseClassicalPlaylists(response.data?.cmsPlaylists?.data.orEmpty().filterNotNull())
            DataContainer(playlist)
        } catch (ex: Exception) {
            Timber.e(ex)

            DataContainer(emptyList(), ex)
        }
    }

    /**
     * Takes no arguments. It lists the radio programmes offered as concert overview filters and
     * maps them to Program models.
     */
    override suspend fun getClassicalConcertOverviewFilters(): DataContainer<List<Program>> {
        return try {
            val list =
                classicalConcertFilterMapper.mapPrograms(
                    apolloClient.query(ClassicalConcertsFilterQuery()).execute().data?.radioProgrammes?.data.orEmpty().filterNotNull()
                )

            DataContainer(list)
        } catch (ex: Exception) {
            Timber.e(ex)

            DataContainer(emptyList(), ex)
        }
    }
}
