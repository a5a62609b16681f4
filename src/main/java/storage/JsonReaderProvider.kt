package storage

import app.renlera.sdk.repository.database.RenleraDatabase

/** Holds the event database. */
class JsonReaderProvider(val database: RenleraDatabase)
