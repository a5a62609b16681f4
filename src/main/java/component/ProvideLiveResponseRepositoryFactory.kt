/*
 * Supplies a LiveResponseRepository by passing a LiveResponseRepositoryImpl from its provider
 * through the module; a null result from the module throws when requested.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import repository.LiveResponseRepositoryImpl
import responses.LiveResponseRepository

class ProvideLiveResponseRepositoryFactory(
  val `module`: AppModule,
  val implProvider: Provider<LiveResponseRepositoryImpl>,
) : Factory<LiveResponseRepository> {
  override fun get(): LiveResponseRepository =
    Preconditions.checkNotNullFromProvides(`module`.liveResponseRepository(implProvider.get()))
}
