/*
 * Builds a StateStore from an executor, two command handlers and the targeting repository,
 * resolving every provider on each call to get. The two handler providers fill handler and
 * handler2 in that order.
 */
package store

import dagger.internal.Factory
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider
import repositories.TargetingRepository
import visitor.CommandHandler

class StateStoreFactory(
  val executorProvider: Provider<ScheduledExecutorService>,
  val handlerProvider: Provider<CommandHandler>,
  val handler2Provider: Provider<CommandHandler>,
  val targetingRepositoryProvider: Provider<TargetingRepository>,
) : Factory<StateStore> {
  override fun get(): StateStore = StateStore(
    executorProvider.get(),
    handlerProvider.get(),
    handler2Provider.get(),
    targetingRepositoryProvider.get(),
  )
}
