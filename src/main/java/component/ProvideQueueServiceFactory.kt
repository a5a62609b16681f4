/*
 * Supplies a VisitorPropertyService that the module creates from a Retrofit fetched on each
 * request; a null service throws instead of being returned.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import network.VisitorPropertyApi.VisitorPropertyService
import retrofit2.Retrofit

class ProvideQueueServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<VisitorPropertyService> {
  override fun get(): VisitorPropertyService =
    Preconditions.checkNotNullFromProvides(`module`.visitorPropertyService(retrofitProvider.get()))
}
