/*
 * Supplies a SessionCache by passing a SessionCacheImpl from its provider through the module; a
 * null result from the module throws on request.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import session.SessionCache
import session.SessionCacheImpl

class ProvideSessionCacheFactory(
  val `module`: AppModule,
  val implProvider: Provider<SessionCacheImpl>,
) : Factory<SessionCache> {
  override fun get(): SessionCache =
    Preconditions.checkNotNullFromProvides(`module`.sessionCache(implProvider.get()))
}
