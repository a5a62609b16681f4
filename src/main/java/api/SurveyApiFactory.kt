/*
 * Each get() builds a new ResponseSessionApi from its service, with the SessionManager serving as
 * its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class SurveyApiFactory(
  val serviceProvider: Provider<ResponseSessionApi.ResponseSessionService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<ResponseSessionApi> {
  override fun get(): ResponseSessionApi =
    ResponseSessionApi(serviceProvider.get(), loggerProvider.get())
}
