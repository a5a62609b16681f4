/*
 * Persists tracked events through the DAO. save assigns a fresh id and serializes the properties,
 * list parses each stored row back into a TrackedEvent, and delete removes rows by id.
 */
package encoding

import api.MapperProvider
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject
import repository.UniqueIdGenerator
import storage.DaoProvider
import storage.JsonReaderProvider

/** Keeps tracked events in the database, their properties as JSON. */
class EncoderProviderImpl @Inject constructor(
    val mapperProvider: MapperProvider,
    val daoProvider: DaoProvider,
    val jsonReaderProvider: JsonReaderProvider,
    val uniqueIdGenerator: UniqueIdGenerator,
    val hashMapAdapter: JsonAdapter<HashMap<String, Any>>,
    val mapAdapter: JsonAdapter<Map<String, Any>>
) : EncoderProvider {

    override fun save(name: String, type: String, properties: HashMap<String, Any>?) {
        // Null properties are stored as null rather than as JSON, so save("open", "screen", null)
        // lists back with properties null.
        daoProvider.insert(uniqueIdGenerator.generate(), name, type, properties?.let { hashMapAdapter.toJson(it) })
    }

    /**
     * A stored JSON string that fromJson turns into null also gives an event with null properties.
     */
    override fun list(): List<TrackedEvent> = daoProvider.all().map { stored ->
        TrackedEvent(stored.id, stored.name, stored.type, stored.properties?.let { mapAdapter.fromJson(it) })
    }

    override fun delete(events: List<TrackedEvent>) {
        // Only the ids are passed on, so stored rows are matched by id alone.
        daoProvider.delete(events.map { it.id })
    }
}
