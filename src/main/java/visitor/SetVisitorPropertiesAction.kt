/*
 * Wraps the given properties in a visitor-properties command and hands it to the processor's
 * enqueueCommand.
 */
package visitor

import commands.IdentityCommands

class SetVisitorPropertiesAction(
  val viewModel: VisitorViewModel,
  val visitorProperties: HashMap<String, Any>,
) {
  suspend operator fun invoke() {
    viewModel.commandHandler.commandInteractor.enqueueCommand(IdentityCommands.VisitorPropertiesEvent(visitorProperties))
  }
}
