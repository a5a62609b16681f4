/*
 * Builds the database and the two accessors that wrap it. Each call constructs a new object, so
 * whether the accessors share one database depends on the caller's scoping.
 */
package component

import android.content.Context
import app.renlera.sdk.repository.database.RenleraDatabase
import storage.DaoProvider
import storage.JsonReaderProvider

/** The SDK's SQLite event store. */
class StorageModule {
  fun database(context: Context): RenleraDatabase = RenleraDatabase(context)

  fun daoProvider(database: RenleraDatabase): DaoProvider = DaoProvider(database)

  fun jsonReaderProvider(database: RenleraDatabase): JsonReaderProvider =
    JsonReaderProvider(database)
}
