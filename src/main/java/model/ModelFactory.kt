/*
 * Builds an InitInteractor for injection from nine providers. Each call to get resolves eight of
 * them at once and passes the results positionally in the interactor's constructor order. The
 * sessionManagerProvider slot supplies visitor.SessionManager, not the Log-backed
 * manager.SessionManager.
 */
package model

import app.killswitch.KillSwitchInteractor
import dagger.internal.Factory
import initialization.InitInteractor
import javax.inject.Provider
import logging.Logger
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionCache
import session.SessionStore
import upload.ResultProvider
import upload.UploadProvider
import visitor.SessionManager

class ModelFactory(
  val sessionStoreProvider: Provider<SessionStore>,
  val targetingRepositoryProvider: Provider<TargetingRepository>,
  val sessionCacheProvider: Provider<SessionCache>,
  val loggerProvider: Provider<Logger>,
  val uploadProviderProvider: Provider<UploadProvider>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val sessionManagerProvider: Provider<SessionManager>,
  val resultProviderProvider: Provider<ResultProvider>,
  val killSwitchInteractorProvider: Provider<KillSwitchInteractor>,
) : Factory<InitInteractor> {
  /**
   * The kill switch provider is handed over unresolved, so the interactor decides when it calls
   * get on it; every other argument is a resolved instance.
   */
  override fun get(): InitInteractor = InitInteractor(
    sessionStoreProvider.get(),
    targetingRepositoryProvider.get(),
    sessionCacheProvider.get(),
    loggerProvider.get(),
    uploadProviderProvider.get(),
    dataStoreRepositoryProvider.get(),
    sessionManagerProvider.get(),
    resultProviderProvider.get(),
    killSwitchInteractorProvider,
  )
}
