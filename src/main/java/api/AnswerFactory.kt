/*
 * Each get() asks both providers again and returns a new AnswerProvider, with the SessionManager
 * serving as its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class AnswerFactory(
  val serviceProvider: Provider<AnswerProvider.AnswerService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<AnswerProvider> {
  override fun get(): AnswerProvider = AnswerProvider(serviceProvider.get(), loggerProvider.get())
}
