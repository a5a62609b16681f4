/*
 * Stores events as rows of the events table, and reads them back or deletes them by id through the
 * database helper. Rows come back in rowid order.
 */
package storage

import android.content.ContentValues
import app.renlera.sdk.repository.database.RenleraDatabase
import javax.inject.Inject

/** Reads and writes the events table; values go in only as SQL parameters. */
class DaoProvider @Inject constructor(val database: RenleraDatabase) {

    fun insert(id: String, name: String, type: String, properties: String?) {
        val values = ContentValues().apply {
            put("id", id)
            put("name", name)
            put("type", type)
            put("properties", properties)
        }
        // insertOrThrow raises SQLException instead of returning -1 when the row cannot be added.
        database.writableDatabase.insertOrThrow(TABLE, null, values)
    }

    /** All stored events, oldest first. */
    fun all(): List<StoredEvent> =
        database.readableDatabase.query(TABLE, arrayOf("id", "name", "type", "properties"), null, null, null, null, "rowid")
            .use { cursor ->
                val events = ArrayList<StoredEvent>(cursor.count)
                while (cursor.moveToNext()) {
                    // The column indexes follow the projection order: 0 id, 1 name, 2 type, 3
                    // properties. A NULL properties column maps to null.
                    events.add(StoredEvent(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        if (cursor.isNull(3)) null else cursor.getString(3)
                    ))
                }
                events
            }

    fun delete(ids: List<String>) {
        // Each chunk becomes its own DELETE statement. For example, 1,200 ids run as three
        // statements with 500, 500 and 200 placeholders, and an empty list runs none.
        val db = database.writableDatabase
        // Chunked to stay under SQLite's limit on bound parameters.
        ids.chunked(500).forEach { chunk ->
            db.delete(TABLE, "id IN (${chunk.joinToString(",") { "?" }})", chunk.toTypedArray())
        }
    }

    private companion object {
        const val TABLE = "events"
    }
}
