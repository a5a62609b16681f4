/*
 * Holds the injected command queue processor that visitor actions reach through.
 */
package visitor

import factories.CommandQueueProcessor
import javax.inject.Inject

class CommandHandler @Inject constructor(
    val commandInteractor: CommandQueueProcessor
)
