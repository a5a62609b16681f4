/*
 * Supplies a VisitorPropertyRepository by passing a VisitorPropertyRepositoryImpl from its
 * provider through the module's visitorPropertyRepository; a null result throws instead of
 * reaching callers.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import datasource.VisitorPropertyRepository
import datasource.VisitorPropertyRepositoryImpl
import javax.inject.Provider

class ProvideQueueProviderFactory(
  val `module`: AppModule,
  val implProvider: Provider<VisitorPropertyRepositoryImpl>,
) : Factory<VisitorPropertyRepository> {
  override fun get(): VisitorPropertyRepository =
    Preconditions.checkNotNullFromProvides(`module`.visitorPropertyRepository(implProvider.get()))
}
