/*
 * Supplies a ResponseSessionService that the module creates from a Retrofit fetched on each
 * request; a null service throws instead of being returned.
 */
package component

import api.ResponseSessionApi.ResponseSessionService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideSurveyServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ResponseSessionService> {
  override fun get(): ResponseSessionService =
    Preconditions.checkNotNullFromProvides(`module`.responseSessionService(retrofitProvider.get()))
}
