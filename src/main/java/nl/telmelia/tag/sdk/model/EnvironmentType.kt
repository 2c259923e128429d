/*
 * Names the deployment stage; Moshi reads and writes it by constant name.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EnvironmentType {
    DEV,
    PREPROD,
    PROD
}
