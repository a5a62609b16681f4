/*
 * Supplies a DataStoreRepository by passing a DataStoreRepositoryImpl from its provider through
 * the module's dataStoreRepository; a null result throws on request.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import session.DataStoreRepository
import session.DataStoreRepositoryImpl

class ProvideDataStoreRepositoryFactory(
  val `module`: AppModule,
  val implProvider: Provider<DataStoreRepositoryImpl>,
) : Factory<DataStoreRepository> {
  override fun get(): DataStoreRepository =
    Preconditions.checkNotNullFromProvides(`module`.dataStoreRepository(implProvider.get()))
}
