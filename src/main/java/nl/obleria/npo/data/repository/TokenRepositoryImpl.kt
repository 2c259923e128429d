/*
 * Fetches a live player token for a channel in two steps: a GraphQL query yields a token URL, then
 * an HTTP GET returns JSON whose environmentDomain, mid and playerToken fill a TokenData. Neither
 * method throws; failures come back inside the DataContainer.
 */
package nl.obleria.npo.data.repository

import app.extensions2.parseJsonObject
import app.graphql.GetLiveAudioTokenUrlQuery
import app.graphql.GetLiveVideoTokenUrlQuery
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.TokenData
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL
import com.apollographql.apollo3.ApolloClient
import repository.TokenRepository

class TokenRepositoryImpl(private val apolloClient: ApolloClient, private val httpClient: OkHttpClient) : TokenRepository {

  override suspend fun getLiveVideoTokenURL(channel: String): DataContainer<TokenData> = try {
    val data: GetLiveVideoTokenUrlQuery.Data? = apolloClient.query(GetLiveVideoTokenUrlQuery(channel)).execute().data

    // Only the first channel in the query result is used; any further entries are ignored.
    val url = data?.coreChannels?.data?.firstOrNull()?.liveVideo?.tokenUrl ?: ""
    val request = Request.Builder().url(URL(url)).build()
    // The blocking call and the body read run on the IO dispatcher so the caller's thread is not
    // blocked.
    val response = withContext(Dispatchers.IO) {
      httpClient.newCall(request).execute()
    }
    val json = withContext(Dispatchers.IO) { response.body?.string() }?.parseJsonObject()

    DataContainer(
      TokenData(
        json?.getString("environmentDomain"),
        json?.getString("mid"),
        json?.getString("playerToken")
      )
    )
  } catch (error: Exception) {
    // A failure at any step, from the query to JSON parsing, returns an empty TokenData with the
    // error attached.
    Timber.e(error)
    DataContainer(TokenData(), error)
  }

  /**
   * Follows the video method step for step, reading liveAudio instead of liveVideo.
   */
  override suspend fun getLiveAudioTokenURL(channel: String): DataContainer<TokenData> = try {
    val data: GetLiveAudioTokenUrlQuery.Data? = apolloClient.query(GetLiveAudioTokenUrlQuery(channel)).execute().data

    val url = data?.coreChannels?.data?.firstOrNull()?.liveAudio?.tokenUrl ?: ""
    val request = Request.Builder().url(URL(url)).build()
    val response = withContext(Dispatchers.IO) {
      httpClient.newCall(request).execute()
    }
    val json = withContext(Dispatchers.IO) { response.body?.string() }?.parseJsonObject()

    DataContainer(
      TokenData(
        json?.getString("environmentDomain"),
        json?.getString("mid"),
        json?.getString("playerToken")
      )
    )
  } catch (error: Exception) {
    Timber.e(error)
    DataContainer(TokenData(), error)
  }
}
