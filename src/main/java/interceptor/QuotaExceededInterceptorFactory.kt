/*
 * Builds a new QuotaExceededInterceptor per request. It hands over the kill-switch Provider
 * itself, so the interceptor resolves it later, while the SessionManager is resolved immediately.
 */
package interceptor

import app.interceptor.QuotaExceededInterceptor
import app.killswitch.KillSwitchInteractor
import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class QuotaExceededInterceptorFactory(
  val killSwitchInteractorProvider: Provider<KillSwitchInteractor>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<QuotaExceededInterceptor> {
  override fun get(): QuotaExceededInterceptor =
    QuotaExceededInterceptor(killSwitchInteractorProvider, loggerProvider.get())
}
