/*
 * Supplies a DaoProvider that the module builds around a RenleraDatabase, fetched from its
 * provider on each get call; a null result throws.
 */
package component

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import storage.DaoProvider

class ProvideDaoProviderFactory(
  val `module`: StorageModule,
  val databaseProvider: Provider<RenleraDatabase>,
) : Factory<DaoProvider> {
  override fun get(): DaoProvider =
    Preconditions.checkNotNullFromProvides(`module`.daoProvider(databaseProvider.get()))
}
