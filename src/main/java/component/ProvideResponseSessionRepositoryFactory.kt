/*
 * Supplies a ResponseSessionRepository by passing a ResponseSessionRepositoryImpl from its
 * provider through the module; each request resolves the implementation again, and null throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import repository.ResponseSessionRepositoryImpl
import responses.ResponseSessionRepository

class ProvideResponseSessionRepositoryFactory(
  val `module`: AppModule,
  val implProvider: Provider<ResponseSessionRepositoryImpl>,
) : Factory<ResponseSessionRepository> {
  override fun get(): ResponseSessionRepository =
    Preconditions.checkNotNullFromProvides(`module`.responseSessionRepository(implProvider.get()))
}
