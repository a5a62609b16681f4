/*
 * Builds a new TargetingCheckRepositoryImpl around a TargetingCheckApi fetched from its provider
 * on every get call.
 */
package data

import api.TargetingCheckApi
import dagger.internal.Factory
import javax.inject.Provider
import repository.TargetingCheckRepositoryImpl

class TargetingCheckRepositoryImplFactory(
  val targetingCheckApiProvider: Provider<TargetingCheckApi>,
) : Factory<TargetingCheckRepositoryImpl> {
  override fun get(): TargetingCheckRepositoryImpl =
    TargetingCheckRepositoryImpl(targetingCheckApiProvider.get())
}
