package commands

/** Visitor commands: identify the visitor, send its properties. */
sealed class IdentityCommands : Command {
    /**
     * identity may be null.
     */
    data class IdentifyEvent(val identity: String?) : IdentityCommands()
    data class VisitorPropertiesEvent(val properties: HashMap<String, Any>) : IdentityCommands()
}
