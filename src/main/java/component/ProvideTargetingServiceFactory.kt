/*
 * Supplies a TargetingCheckService that the module creates from a Retrofit fetched on each
 * request; a null service throws instead of being returned.
 */
package component

import api.TargetingCheckApi.TargetingCheckService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideTargetingServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<TargetingCheckService> {
  override fun get(): TargetingCheckService =
    Preconditions.checkNotNullFromProvides(`module`.targetingCheckService(retrofitProvider.get()))
}
