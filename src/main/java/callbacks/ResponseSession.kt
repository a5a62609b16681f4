package callbacks

/** A started response: its id and the live token of its WebSocket session. */
data class ResponseSession(val responseId: String?, val liveId: String?)
