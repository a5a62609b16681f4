/*
 * Supplies a SessionService that the module creates from a Retrofit fetched on each request; a
 * null service throws.
 */
package component

import api.SessionApi.SessionService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideSessionServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<SessionService> {
  override fun get(): SessionService =
    Preconditions.checkNotNullFromProvides(`module`.sessionService(retrofitProvider.get()))
}
