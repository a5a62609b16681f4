/*
 * Moshi writes these frames with the ZonedDateTime adapter; respondedAt goes out as an ISO offset
 * string, and a null payload is omitted by Moshi's default.
 */
package app.renlera.sdk.repository.model

import org.threeten.bp.ZonedDateTime

/** A frame sent on the live WebSocket ("response.answer", "response.quit"). */
data class JsonSendLive(val token: String, val type: String, val payload: JsonSendLivePayload?)

data class JsonSendLivePayload(val answer: JsonSendLiveAnswer)

data class JsonSendLiveAnswer(
    val id: String,
    val questionId: String,
    val responses: List<JsonSendLiveResponse>,
    val respondedAt: ZonedDateTime
)

data class JsonSendLiveResponse(val callToActionId: String, val type: String, val value: String?)
