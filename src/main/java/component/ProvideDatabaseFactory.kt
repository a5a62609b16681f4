/*
 * Supplies the RenleraDatabase that the module builds from a provided context; each get call asks
 * the module again, and a null result throws.
 */
package component

import android.content.Context
import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideDatabaseFactory(
  val `module`: StorageModule,
  val contextProvider: Provider<Context>,
) : Factory<RenleraDatabase> {
  override fun get(): RenleraDatabase =
    Preconditions.checkNotNullFromProvides(`module`.database(contextProvider.get()))
}
