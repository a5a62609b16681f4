/*
 * Supplies a SessionStore by passing a SessionStoreImpl from its provider through the module; a
 * null result throws on request.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import session.SessionStore
import session.SessionStoreImpl

class ProvideSessionStoreFactory(
  val `module`: AppModule,
  val implProvider: Provider<SessionStoreImpl>,
) : Factory<SessionStore> {
  override fun get(): SessionStore =
    Preconditions.checkNotNullFromProvides(`module`.sessionStore(implProvider.get()))
}
