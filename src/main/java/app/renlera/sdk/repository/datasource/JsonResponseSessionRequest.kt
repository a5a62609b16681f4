/*
 * Moshi serializes this request as the JSON body of the response-session request; the device and
 * navigation parts become nested objects, and by Moshi's default a null token or device id is left
 * out.
 */
package app.renlera.sdk.repository.datasource

/** Body of the request that opens a response session for a survey. */
data class JsonResponseSessionRequest(
    val storyId: String,
    val respondentToken: String?,
    val strict: Boolean,
    val tracking: Boolean,
    val device: JsonResponseSessionDevice,
    val navigation: JsonResponseSessionNavigation
)

data class JsonResponseSessionDevice(
    val platform: String,
    val type: String,
    val model: String,
    val version: String,
    val id: String?,
    val appVersion: String,
    val local: String,
    val timezone: String
)

data class JsonResponseSessionNavigation(val lastResponseId: String)
