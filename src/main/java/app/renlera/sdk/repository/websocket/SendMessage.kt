package app.renlera.sdk.repository.websocket

/** A plain frame sent on the live WebSocket, e.g. "response.start". */
data class SendMessage(val token: String?, val type: String, val payload: Any?)
