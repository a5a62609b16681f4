/*
 * Builds a KillSwitchInteractor for dependency injection. Each call to get resolves the lifecycle
 * callback, session store, data store repository and clock from their providers, in that order,
 * and passes them to a new interactor.
 */
package killswitch

import app.killswitch.KillSwitchInteractor
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock
import presenters.LifecycleCallback
import session.DataStoreRepository
import session.SessionStore

class KillSwitchInteractorImpl(
  val lifecycleCallbackProvider: Provider<LifecycleCallback>,
  val sessionStoreProvider: Provider<SessionStore>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val clockProvider: Provider<Clock>,
) : Factory<KillSwitchInteractor> {
  override fun get(): KillSwitchInteractor = KillSwitchInteractor(
    lifecycleCallbackProvider.get(),
    sessionStoreProvider.get(),
    dataStoreRepositoryProvider.get(),
    clockProvider.get(),
  )
}
