/*
 * Declares the registration endpoints as form-encoded POSTs whose relative paths resolve against
 * the base URL given to ServiceCreator; create returns a RegistrationResult, while update and
 * delete address an existing registration by guid in the path.
 */
package app.registration

import nl.obleria.npo.domain.model.RegistrationResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface RegistrationApi {

    /**
     * Boolean choices are sent as Int fields, and Retrofit leaves a null deviceId out of the form.
     */
    @FormUrlEncoded
    @POST("create")
    suspend fun createRegistration(
        @Field("name") name: String,
        @Field("emailaddress") email: String,
        @Field("phonenumber") phone: String,
        @Field("allow_publication") allowPublication: Int,
        @Field("agree_tos") agreeTos: Int,
        @Field("environment") environment: String,
        @Field("platform") platform: String = "android",
        @Field("device_id") deviceId: String? = null,
    ): RegistrationResult

    @FormUrlEncoded
    @POST("{guid}/update")
    suspend fun updateRegistration(
        @Path("guid") guid: String,
        @Field("device_id") deviceId: String? = null,
        @Field("name") name: String,
        @Field("emailaddress") email: String,
        @Field("phonenumber") phone: String,
        @Field("allow_publication") allowPublication: Int,
        @Field("platform") platform: String = "android",
    ): RegistrationResult

    /**
     * Has no fields and no return value, so a failure can only show up as a thrown exception.
     */
    @POST("{guid}/delete")
    suspend fun deleteRegistration(@Path("guid") guid: String)
}
