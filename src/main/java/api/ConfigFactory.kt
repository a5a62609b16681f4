/*
 * Each get() builds a new ConfigProvider from the ConfigService, with the SessionManager serving
 * as its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class ConfigFactory(
  val serviceProvider: Provider<ConfigProvider.ConfigService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<ConfigProvider> {
  override fun get(): ConfigProvider = ConfigProvider(serviceProvider.get(), loggerProvider.get())
}
