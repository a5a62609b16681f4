/*
 * Builds the identity service on each get() by passing the provider's Retrofit instance to the
 * module, and throws if the module returns null.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import network.IdentityApi.IdentityService
import retrofit2.Retrofit

class IdentityServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<IdentityService> {
  override fun get(): IdentityService {
    return Preconditions.checkNotNullFromProvides(`module`.identityService(retrofitProvider.get()))
  }
}
