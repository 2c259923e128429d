/*
 * Fetches a stream link, turns the raw HTTP response into a TResult, and maps a successful body
 * into a StreamLinkResponse. A failure in the load call is returned at once. For an unsuccessful
 * HTTP response, the error body is parsed first as a status object and then as a message object,
 * and a status code picks the exception subtype. A successful body goes through the stream,
 * metadata and assets mappers plus a JSON adapter. Any PreviousMapperError raised during that
 * mapping becomes a failure.
 */
package streamlink.repository

import api.StreamLinkApi
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import retrofit2.Response
import app.subtitle.StreamLinkErrorAdapters
import app.subtitle.StreamLinkMappers
import network.ResponseMapper
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.exception.NPOPlayerException.StreamLinkErrorParsingException
import nl.telmelia.player.library.domain.exception.NPOPlayerException.StreamLinkException
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.extensions.safeRunAsync
import nl.telmelia.player.library.domain.extensions.valueOrNull
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import nl.telmelia.player.library.stream.StreamInfoLoader
import streamlink.StreamLinkRepository

/**
 * responseMapper judges the raw response, the two adapter groups parse error bodies and map DTOs,
 * and streamLinkApi is kept only as a property the fetch itself never reads.
 */
internal class StreamLinkRepositoryImpl(
    private val responseMapper: ResponseMapper,
    internal val streamLinkApi: StreamLinkApi,
    private val streamLinkMapper: StreamLinkMappers,
    private val streamLinkErrorResponseMapper: StreamLinkErrorAdapters,
) : StreamLinkRepository {

    /**
     * Fetch the stream link of the given stream
     * @param streamUrl the stream link stream url you want to fetch
     * @return the model for stream link based of the response
     */
    override suspend fun fetchStreamLink(streamUrl: String?): TResult<StreamLinkResponse> {
        // Fetch the stream link
        val response = when (val result = TResult.safeRunAsync<Response<StreamLinkDTO>> { StreamInfoLoader(this, streamUrl).load() }) {
            is TResult.Failure -> return TResult.failure(result.exception)
            is TResult.Success -> result.value
        }
        // A Failure here can come from an unsuccessful HTTP status or from a successful response
        // whose body could not be used, which is why the two cases split below.
        val responseBody = responseMapper.map(response)
        val streamLinkDTO = when (responseBody) {
            is TResult.Failure -> {
                // Only unsuccessful responses get the detailed error parsing. A successful
                // response whose body failed returns responseMapper's own exception instead.
                if (!response.isSuccessful) {
                    // When the response was unsuccessful, the status code will be encoded inside the error body.
                    // Try to parse it to the correct type of NPOPlayerException.
                    val exception: NPOPlayerException = try {
                        // A missing error body skips all parsing and gives a
                        // StreamLinkErrorParsingException with no cause.
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // The body is read into a string once, and that string feeds both
                            // adapter attempts.
                            val errorResponseBodyString = errorBody.string()

                            val errorResponseStatus = try {
                                streamLinkErrorResponseMapper.statusAdapter.fromJson(errorResponseBodyString)
                            } catch (e: Exception) {
                                // A parse failure becomes null so that the message adapter
                                // fallback below can still run.
                                null
                            }

                            // When the status object parses, its own status field chooses the
                            // subtype, not the HTTP code. For example, a parsed status of 451 on a
                            // response with HTTP code 403 yields IPRestrictionException carrying
                            // 451 and the parsed body.
                            if (errorResponseStatus != null) {
                                errorResponseStatus.run {
                                    // Statuses 402, 404, 410, 412, 415, 450 and 451 map to named
                                    // subtypes, and every other value becomes GeneralException.
                                    when (status) {
                                        450 -> StreamLinkException.AgeRestrictionException(
                                            status,
                                            body
                                        )

                                        451 -> StreamLinkException.IPRestrictionException(
                                            status,
                                            body
                                        )

                                        404 -> StreamLinkException.ContentNotFoundException(
                                            status,
                                            body
                                        )

                                        410 -> StreamLinkException.NoLongerAvailableException(
                                            status,
                                            body
                                        )

                                        412 -> StreamLinkException.WillComeAvailableSoonException(
                                            status,
                                            body
                                        )

                                        415 -> StreamLinkException.NotAvailableInThisPlayerException(
                                            status,
                                            body
                                        )

                                        402 -> StreamLinkException.PlusAccountNeededException(
                                            status,
                                            body
                                        )

                                        else -> StreamLinkException.GeneralException(status, body)
                                    }
                                }
                            } else {
                                // In the fallback, only the message text is taken. It is null when
                                // parsing throws, when the adapter returns null, or when message
                                // is absent.
                                val errorResponseMessage =
                                    try {
                                        streamLinkErrorResponseMapper.messageAdapter.fromJson(
                                            errorResponseBodyString
                                        )?.message
                                    } catch (e: Exception) {
                                        null
                                    }

                                // Here the HTTP status code picks the subtype, using the same
                                // table as above, with the fallback message as detail.
                                when (response.code()) {
                                    450 -> StreamLinkException.AgeRestrictionException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    451 -> StreamLinkException.IPRestrictionException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    404 -> StreamLinkException.ContentNotFoundException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    410 -> StreamLinkException.NoLongerAvailableException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    412 -> StreamLinkException.WillComeAvailableSoonException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    415 -> StreamLinkException.NotAvailableInThisPlayerException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    402 -> StreamLinkException.PlusAccountNeededException(
                                        response.code(),
                                        errorResponseMessage
                                    )

                                    else -> StreamLinkException.GeneralException(
                                        response.code(),
                                        errorResponseMessage
                                    )
                                }
                            }
                        } else {
                            // This error carries no cause because nothing was thrown. The body was
                            // simply absent.
                            StreamLinkErrorParsingException(null)
                        }
                    } catch (e: Throwable) {
                        // Anything thrown while reading the body or building the exception is
                        // wrapped as the cause of a parsing exception, so this path always yields
                        // an exception.
                        StreamLinkErrorParsingException(e)
                    }
                    // Error handling returns early, so an unsuccessful response never reaches the
                    // DTO mapping below.
                    return TResult.failure(exception)
                }
                return TResult.failure(responseBody.exception)
            }
            is TResult.Success -> responseBody.value
        }
        // Map the stream link dto to a domain stream link model
        val mappedResponse = try {
            // The scope brings nonNull and unwrap into reach. Any PreviousMapperError thrown
            // inside this block is caught below and turned into a failure.
            with(ResultUnwrapper) {
                // Stream and metadata are both required: each goes through nonNull and unwrap, so
                // a missing or unmappable value stops the mapping.
                val streamLink = streamLinkMapper.streamMapper.map(nonNull(streamLinkDTO.stream)).unwrap()

                val streamLinkMetaData = streamLinkMapper.metaDataMapper.map(nonNull(streamLinkDTO.metadata))
                    .unwrap()

                // Assets are optional. Both absent assets and a failed assets mapping give null,
                // and neither one fails the fetch.
                val streamLinkAsset =
                    streamLinkDTO.assets?.let { assetsDTO ->
                        streamLinkMapper.assetsMapper.map(assetsDTO).valueOrNull()
                    }
                // Besides the mapped parts, the whole DTO is serialized back to JSON and kept as
                // unparsedStreamLinkDTOString.
                TResult.success(
                    StreamLinkResponse(
                        stream = streamLink,
                        metadata = streamLinkMetaData,
                        assets = streamLinkAsset,
                        unparsedStreamLinkDTOString = streamLinkMapper.streamLinkAdapter.toJson(nonNull(streamLinkDTO))
                    )
                )
            }
        } catch (e: PreviousMapperError) {
            // Only the wrapped exception is passed on, not the PreviousMapperError itself.
            TResult.failure(e.exception)
        }
        // This rewraps mappedResponse as a TResult of StreamLinkResponse and leaves the outcome
        // unchanged.
        return when (mappedResponse) {
            is TResult.Failure -> TResult.failure(mappedResponse.exception)
            is TResult.Success -> TResult.success(mappedResponse.value)
        }
    }
}
