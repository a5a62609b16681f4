/*
 * Writes a string-keyed property map as one flat JSON object for Moshi, while reading is a stub.
 * toJson picks each value's JSON form by its runtime type, turns Date and LocalDateTime values
 * into text with the shared PropertyTypes formatter, and closes the object in a finally block.
 */
package app.renlera.sdk.repository.adapter

import android.util.Log
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import properties.PropertyTypes
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime

open class JsonPropertiesAdapter {
    @FromJson
    fun fromJson(json: String): HashMap<String, Any>? {
        // Any input gives null, so decoding through this adapter yields no map.
        return null
    }

    @ToJson
    fun toJson(writer: JsonWriter, properties: HashMap<String, Any>?) {
        // Turned on so that null entries are written as explicit JSON null rather than dropped; a
        // null map still gives an empty object {}.
        writer.serializeNulls = true
        writer.beginObject()
        try {
            try {
                properties?.entries?.forEach {
                    // Branches are tested in order; a value of any unlisted type, such as Float or
                    // a nested map, falls to else and leaves its key out of the output.
                    when (it.value) {
                        null -> writer.name(it.key).nullValue()
                        is Date -> writer.name(it.key).value(it.value?.let { element ->
                            val calendar = Calendar.getInstance()
                            calendar.time = element as Date
                            PropertyTypes.dateTimeFormatter.format(DateTimeUtils.toZonedDateTime(calendar))
                        })
                        is LocalDateTime -> writer.name(it.key).value(it.value?.let { element -> (element as LocalDateTime).format(PropertyTypes.dateTimeFormatter) })
                        is String -> writer.name(it.key).value(it.value as String)
                        is Long -> writer.name(it.key).value(it.value as Long)
                        is Double -> writer.name(it.key).value(it.value as Double)
                        is Int -> writer.name(it.key).value(it.value as Int)
                        is Boolean -> writer.name(it.key).value(it.value as Boolean)
                        else -> null
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loop and is passed on, so no truncated object counts as written.
                Log.d(TAG, "error  : ${e.localizedMessage}")
                throw e
            }
        } finally {
            // Runs even after a rethrown error so beginObject stays paired, and null serialization
            // is switched off afterwards.
            writer.endObject()
            writer.serializeNulls = false
        }
    }

    companion object {
        private const val TAG = "VisitorPropertyAdapter"
    }
}
