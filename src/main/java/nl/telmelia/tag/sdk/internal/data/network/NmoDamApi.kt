/*
 * Retrofit GET to the root path, sending the DAM ID as cs_fpid plus a vendor.
 */
package nl.telmelia.tag.sdk.internal.data.network

import retrofit2.http.GET
import retrofit2.http.Query

internal interface NmoDamApi {

    @GET("/")
    suspend fun submitDamId(
        @Query("cs_fpid") damId: String,
        @Query("vendor") vendor: String = "at"
    )
}
