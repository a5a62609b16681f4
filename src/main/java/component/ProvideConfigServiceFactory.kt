/*
 * Supplies a ConfigService by taking a Retrofit from its provider and handing it to the module; a
 * null result from the module throws.
 */
package component

import api.ConfigProvider.ConfigService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideConfigServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ConfigService> {
  override fun get(): ConfigService =
    Preconditions.checkNotNullFromProvides(`module`.configService(retrofitProvider.get()))
}
