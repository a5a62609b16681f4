/*
 * Supplies a MapperService that the module creates from a Retrofit fetched on each request; a null
 * service throws instead of being returned.
 */
package component

import api.MapperProvider.MapperService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideMapperServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<MapperService> {
  override fun get(): MapperService =
    Preconditions.checkNotNullFromProvides(`module`.mapperService(retrofitProvider.get()))
}
