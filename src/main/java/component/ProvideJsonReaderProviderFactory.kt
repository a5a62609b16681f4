/*
 * Supplies a JsonReaderProvider that the module builds over a RenleraDatabase from its provider;
 * whether it shares that database with DaoProvider depends on how that provider is scoped.
 */
package component

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import storage.JsonReaderProvider

class ProvideJsonReaderProviderFactory(
  val `module`: StorageModule,
  val databaseProvider: Provider<RenleraDatabase>,
) : Factory<JsonReaderProvider> {
  override fun get(): JsonReaderProvider =
    Preconditions.checkNotNullFromProvides(`module`.jsonReaderProvider(databaseProvider.get()))
}
