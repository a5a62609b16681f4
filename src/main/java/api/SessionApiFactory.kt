/*
 * Each get() builds a new SessionApi from the SessionService, with the SessionManager as its
 * logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class SessionApiFactory(
  val serviceProvider: Provider<SessionApi.SessionService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<SessionApi> {
  override fun get(): SessionApi = SessionApi(serviceProvider.get(), loggerProvider.get())
}
