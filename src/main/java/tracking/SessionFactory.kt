/*
 * Builds the visitor SessionManager from the identity repository, the session store, the data
 * store and the visitor property repository, resolving these on each call to get. The kill switch
 * provider is passed unresolved, so the session manager controls when it calls get on it.
 */
package tracking

import app.killswitch.KillSwitchInteractor
import dagger.internal.Factory
import datasource.IdentityRepository
import datasource.VisitorPropertyRepository
import javax.inject.Provider
import session.DataStoreRepository
import session.SessionStore
import visitor.SessionManager

class SessionFactory(
  val identityRepositoryProvider: Provider<IdentityRepository>,
  val sessionStoreProvider: Provider<SessionStore>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val visitorPropertyRepositoryProvider: Provider<VisitorPropertyRepository>,
  val killSwitchInteractorProvider: Provider<KillSwitchInteractor>,
) : Factory<SessionManager> {
  override fun get(): SessionManager = SessionManager(
    identityRepositoryProvider.get(),
    sessionStoreProvider.get(),
    dataStoreRepositoryProvider.get(),
    visitorPropertyRepositoryProvider.get(),
    killSwitchInteractorProvider,
  )
}
