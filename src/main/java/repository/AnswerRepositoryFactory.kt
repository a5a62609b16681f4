/*
 * Builds a TargetingRefreshInteractor for injection. Each call to get resolves all six providers
 * and passes them in the interactor's constructor order: session store, targeting repository,
 * session cache, data store, targeting check repository and logger.
 */
package repository

import dagger.internal.Factory
import javax.inject.Provider
import logging.Logger
import repositories.TargetingCheckRepository
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionCache
import session.SessionStore
import targeting.TargetingRefreshInteractor

class AnswerRepositoryFactory(
  val sessionStoreProvider: Provider<SessionStore>,
  val targetingRepositoryProvider: Provider<TargetingRepository>,
  val sessionCacheProvider: Provider<SessionCache>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val targetingCheckRepositoryProvider: Provider<TargetingCheckRepository>,
  val loggerProvider: Provider<Logger>,
) : Factory<TargetingRefreshInteractor> {
  /**
   * Each call makes a new interactor that shares whatever instances the providers return.
   */
  override fun get(): TargetingRefreshInteractor = TargetingRefreshInteractor(
    sessionStoreProvider.get(),
    targetingRepositoryProvider.get(),
    sessionCacheProvider.get(),
    dataStoreRepositoryProvider.get(),
    targetingCheckRepositoryProvider.get(),
    loggerProvider.get(),
  )
}
