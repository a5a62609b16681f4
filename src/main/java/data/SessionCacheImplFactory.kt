/*
 * Builds a new SessionCacheImpl around a SessionApi fetched from its provider on each request.
 */
package data

import api.SessionApi
import dagger.internal.Factory
import javax.inject.Provider
import session.SessionCacheImpl

class SessionCacheImplFactory(
  val sessionApiProvider: Provider<SessionApi>,
) : Factory<SessionCacheImpl> {
  override fun get(): SessionCacheImpl = SessionCacheImpl(sessionApiProvider.get())
}
