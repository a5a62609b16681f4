package encoding

/** An event tracked by the host app, as stored and as sent. */
data class TrackedEvent(val id: String, val name: String, val type: String, val properties: Map<String, Any>?)
