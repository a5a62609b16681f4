/*
 * Returns the module's SessionManager on every request; the module takes no arguments, and a null
 * result throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import manager.SessionManager

class ProvideSessionManagerFactory(
  val `module`: AppModule,
) : Factory<SessionManager> {
  override fun get(): SessionManager =
    Preconditions.checkNotNullFromProvides(`module`.sessionManager())
}
