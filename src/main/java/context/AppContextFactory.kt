/*
 * Hands out a new CommandQueue per request through one shared, stateless factory instance.
 */
package context

import commands.CommandQueue
import dagger.internal.Factory

class AppContextFactory : Factory<CommandQueue> {
  override fun get(): CommandQueue = CommandQueue()

  object InstanceHolder { @JvmField val INSTANCE = AppContextFactory() }
}
