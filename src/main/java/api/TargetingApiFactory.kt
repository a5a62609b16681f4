/*
 * Each get() builds a new TargetingCheckApi from its service, with the SessionManager serving as
 * its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class TargetingApiFactory(
  val serviceProvider: Provider<TargetingCheckApi.TargetingCheckService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<TargetingCheckApi> {
  override fun get(): TargetingCheckApi =
    TargetingCheckApi(serviceProvider.get(), loggerProvider.get())
}
