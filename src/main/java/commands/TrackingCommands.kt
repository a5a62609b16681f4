package commands

/** Targeting commands: check the rules, refresh the check, reload the channel's targeting. */
sealed class TrackingCommands : Command {
    /**
     * Objects without state; each run acts on the repository's current data.
     */
    data object CheckRules : TrackingCommands()
    data object Refresh : TrackingCommands()
    data object ChannelRefresh : TrackingCommands()
}
