/*
 * Each get() builds a new VisitorPropertyApi from the VisitorPropertyService, with the
 * SessionManager serving as its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager
import network.VisitorPropertyApi

class QueueApiFactory(
  val serviceProvider: Provider<VisitorPropertyApi.VisitorPropertyService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<VisitorPropertyApi> {
  override fun get(): VisitorPropertyApi =
    VisitorPropertyApi(serviceProvider.get(), loggerProvider.get())
}
