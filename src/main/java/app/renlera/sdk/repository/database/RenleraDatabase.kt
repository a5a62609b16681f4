package app.renlera.sdk.repository.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import javax.inject.Inject

/** The SDK's SQLite database; holds the tracked events until they are sent. */
class RenleraDatabase @Inject constructor(context: Context) :
    SQLiteOpenHelper(context, "renlera.db", null, 1) {

    /**
     * Runs only when the database file is first created. A schema change needs a higher version
     * number, because existing installs never run onCreate again.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE events (id TEXT PRIMARY KEY, name TEXT NOT NULL, type TEXT NOT NULL, properties TEXT)"
        )
    }

    // Version 1 is the only schema so far: nothing to migrate.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
