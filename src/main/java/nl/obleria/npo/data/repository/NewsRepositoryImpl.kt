/*
 * Reads news articles over GraphQL for a channel the caller gives: either one article by id, or
 * one page of articles with podcast data. Both methods drop nulls from the response list before
 * mapping and log failures.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetNewsArticleByIdQuery
import app.graphql.GetNewsArticlesQuery
import timber.log.Timber
import app.mapper.NewsArticleMapper
import app.mapper.NewsArticlesPodcastMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.NewsArticle
import app.repository.NewsRepository

class NewsRepositoryImpl(private val apolloClient: ApolloClient,
                         private val newsArticlesMapper: NewsArticlesPodcastMapper,
                         private val newsArticleByIdMapper: NewsArticleMapper): NewsRepository {

    /**
     * Failures come back as a bare null and the exception is only logged. getNewsArticles, by
     * contrast, returns its exception in the DataContainer.
     */
    override suspend fun getNewsArticleById(channel: String, articleId: String): NewsArticle? {
        return try {
            val graphQlResponse = apolloClient
                .query(GetNewsArticleByIdQuery(channel, articleId))
                .execute()
            // The query result is a list even for a single id, and the mapper receives all of it
            // once nulls are removed.
            newsArticleByIdMapper.toNewsArticle(graphQlResponse.data?.cmsArticles?.data.orEmpty().filterNotNull())
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    override suspend fun getNewsArticles(channel: String, page: Int): DataContainer<List<NewsArticle>> {
        return try {
            val graphQlResponse = apolloClient
                .query(GetNewsArticlesQuery(channel, page))
                .execute()
            DataContainer(newsArticlesMapper.toNewsArticlesWithPodcast(graphQlResponse.data?.cmsArticles?.data.orEmpty().filterNotNull()))
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(), e)
        }
    }
}
