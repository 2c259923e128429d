/*
 * Reads an HTTP response body fully from an already opened base data source. It passes the body,
 * with the request, final URI, status code and joined headers, to a preprocessing callback, then
 * serves the resulting body from memory. getAvailableBytes must come first: it does the blocking
 * read and creates the stream that read and close use. Before that, read reports end of input and
 * close does nothing.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Suppress("ReturnCount", "TooGenericExceptionThrown")
internal class PreprocessHttpResponseLoader(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val scopeProvider: ScopeProvider,
    overallBytesToRead: Long,
) {
    /**
     * Construction fails when the length does not fit an Int, because the whole body is buffered
     * in one byte array; C.LENGTH_UNSET (-1) fits and selects the read-until-end path.
     */
    private val overallBytesToRead: Int = overallBytesToRead.toIntOrElse {
        throw IllegalStateException("overallBytesToRead must be <= ${Int.MAX_VALUE}")
    }

    private var inputStream: ByteArrayInputStream? = null

    /**
     * A second call would read from the base source again and replace the stored stream.
     */
    fun getAvailableBytes(): Int {
        return createInputStream().available()
    }

    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return inputStream?.read(buffer, offset, readLength) ?: C.RESULT_END_OF_INPUT
    }

    fun close() {
        inputStream?.close()
    }

    /**
     * Blocks the calling thread until both the read on the IO dispatcher and the callback have
     * finished.
     */
    private fun createInputStream(): ByteArrayInputStream = runBlocking {
        val responseBody = baseDataSource.readAllData()
        val preprocessedResponse = preprocessResponse(
            createHttpResponse(responseBody),
        )
        return@runBlocking ByteArrayInputStream(preprocessedResponse.body).also {
            inputStream = it
        }
    }

    private suspend fun DataSource.readAllData(): ByteArray = withContext(scopeProvider.dispatchers.io) {
        // A known length reads exactly that many bytes; otherwise the body is read in growing
        // chunks until end of input.
        return@withContext if (overallBytesToRead != C.LENGTH_UNSET) {
            readBytes(overallBytesToRead)
        } else {
            readAll()
        }
    }

    private fun createHttpResponse(responseBody: ByteArray): HttpResponse {
        return HttpResponse(
            httpRequest,
            baseDataSource.uri?.toString() ?: throw IllegalStateException("Uri in DataSource must not be null"),
            baseDataSource.responseCode,
            baseDataSource.responseHeaders.normalizeHeaders(),
            responseBody,
        )
    }

    /**
     * get() blocks until the callback's future completes.
     */
    private fun preprocessResponse(response: HttpResponse): HttpResponse {
        // If the callback returns no future or a null result, return the response unchanged.
        val preprocessedResponse = preprocessHttpResponseCallback
            .preprocessHttpResponse(dataSourceType, response)
            ?.get()
            ?: response
        return preprocessedResponse
    }
}
