package storage

/** A row of the events table; properties as JSON. */
data class StoredEvent(val id: String, val name: String, val type: String, val properties: String?)
