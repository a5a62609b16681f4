package visitor

import commands.IdentityCommands

class SetUniqueVisitorIdAction(
  val viewModel: VisitorViewModel,
  val visitorId: String,
) {
  suspend operator fun invoke() {
    // The processor is reached through the view model's command handler, not held by this action.
    val commandInteractor = viewModel.commandHandler.commandInteractor
    // Queue the command, then run the pending queue right away
    commandInteractor.cmdQueue.enqueue(IdentityCommands.IdentifyEvent(visitorId))
    commandInteractor.processQueue()
  }
}
