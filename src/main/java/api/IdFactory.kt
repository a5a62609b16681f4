/*
 * Each get() builds a new IdProvider from the session store and the stored-settings repository
 * that its two providers supply.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import session.DataStoreRepository
import session.SessionStore

class IdFactory(
  val sessionStoreProvider: Provider<SessionStore>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
) : Factory<IdProvider> {
  override fun get(): IdProvider =
    IdProvider(sessionStoreProvider.get(), dataStoreRepositoryProvider.get())
}
