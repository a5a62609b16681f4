package encoding

/** Store of the tracked events waiting to be sent. */
interface EncoderProvider {
    /**
     * name and type are required; properties may be null.
     */
    fun save(name: String, type: String, properties: HashMap<String, Any>?)
    fun list(): List<TrackedEvent>
    fun delete(events: List<TrackedEvent>)
}
