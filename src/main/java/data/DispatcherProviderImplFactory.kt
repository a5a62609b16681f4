/*
 * Builds a new IdentityRepositoryImpl around an IdentityApi fetched from its provider on every get
 * call.
 */
package data

import dagger.internal.Factory
import datasource.IdentityRepositoryImpl
import javax.inject.Provider
import network.IdentityApi

class DispatcherProviderImplFactory(
  val identityApiProvider: Provider<IdentityApi>,
) : Factory<IdentityRepositoryImpl> {
  override fun get(): IdentityRepositoryImpl = IdentityRepositoryImpl(identityApiProvider.get())
}
