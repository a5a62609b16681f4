/*
 * Each get() builds a new MapperProvider from the MapperService, with the SessionManager serving
 * as its logger.
 */
package api

import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager

class MapperFactory(
  val serviceProvider: Provider<MapperProvider.MapperService>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<MapperProvider> {
  override fun get(): MapperProvider = MapperProvider(serviceProvider.get(), loggerProvider.get())
}
