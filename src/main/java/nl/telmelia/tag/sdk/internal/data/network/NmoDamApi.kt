package nl.telmelia.tag.sdk.internal.data.network

import hq.f_2
import hq.t_2

internal interface NmoDamApi {

    /**
     * Callers that leave out the vendor send "at".
     */
    @f_2("/")
    suspend fun submitDamId(
        @t_2("cs_fpid") damId: String,
        @t_2("vendor") vendor: String = "at"
    )
}
