/*
 * Supplies a TargetingCheckRepository by passing a TargetingCheckRepositoryImpl from its provider
 * through the module; every request resolves the implementation again, and null throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import repositories.TargetingCheckRepository
import repository.TargetingCheckRepositoryImpl

class ProvideTargetingCheckRepositoryFactory(
  val `module`: AppModule,
  val implProvider: Provider<TargetingCheckRepositoryImpl>,
) : Factory<TargetingCheckRepository> {
  override fun get(): TargetingCheckRepository =
    Preconditions.checkNotNullFromProvides(`module`.targetingCheckRepository(implProvider.get()))
}
