package commands

/** Event commands: store a tracked event, send the stored ones. */
sealed class CacheCommands : Command {
    /**
     * properties may be null for an event with none.
     */
    data class TrackEvent(
        val name: String,
        val type: String,
        val properties: HashMap<String, Any>?
    ) : CacheCommands()
    data object SendEvents : CacheCommands()
}
