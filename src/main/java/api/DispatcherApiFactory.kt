/*
 * Each get() builds a new IdentityApi from the IdentityService, with the SessionManager serving as
 * its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager
import network.IdentityApi

class DispatcherApiFactory(
  val serviceProvider: Provider<IdentityApi.IdentityService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<IdentityApi> {
  override fun get(): IdentityApi = IdentityApi(serviceProvider.get(), loggerProvider.get())
}
