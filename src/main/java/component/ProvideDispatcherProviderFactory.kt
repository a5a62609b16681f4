/*
 * Supplies an IdentityRepository by passing an IdentityRepositoryImpl from its provider through
 * the module's identityRepository; a null result throws at request time.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import datasource.IdentityRepository
import datasource.IdentityRepositoryImpl
import javax.inject.Provider

class ProvideDispatcherProviderFactory(
  val `module`: AppModule,
  val implProvider: Provider<IdentityRepositoryImpl>,
) : Factory<IdentityRepository> {
  override fun get(): IdentityRepository =
    Preconditions.checkNotNullFromProvides(`module`.identityRepository(implProvider.get()))
}
