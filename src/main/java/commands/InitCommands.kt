package commands

/** Start-up commands; `config` is the channel id. */
sealed class InitCommands : Command {
    /**
     * config is the channel id, e.g. "demo".
     */
    data class InitCommand(val config: String) : InitCommands()
}
