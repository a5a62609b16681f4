package visitor

import javax.inject.Inject

/** Gives the visitor actions their command handler. */
class VisitorViewModel @Inject constructor(
    val commandHandler: CommandHandler
)
