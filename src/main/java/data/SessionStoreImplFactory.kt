/*
 * Hands out a new SessionStoreImpl per request through one shared, stateless factory instance.
 */
package data

import dagger.internal.Factory
import session.SessionStoreImpl

class SessionStoreImplFactory : Factory<SessionStoreImpl> {
  override fun get(): SessionStoreImpl = SessionStoreImpl()

  object InstanceHolder { @JvmField val INSTANCE = SessionStoreImplFactory() }
}
