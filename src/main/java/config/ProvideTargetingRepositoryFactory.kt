/*
 * Returns the module's targeting repository; each get call yields a new TargetingRepositoryImpl,
 * and a null result throws.
 */
package config

import dagger.internal.Factory
import dagger.internal.Preconditions
import repositories.TargetingRepository

class ProvideTargetingRepositoryFactory(
  val `module`: ConfigModule,
) : Factory<TargetingRepository> {
  override fun get(): TargetingRepository =
    Preconditions.checkNotNullFromProvides(`module`.targetingRepository())
}
