/*
 * Builds one Moshi for the backend, the WebSocket and the event store. The converter factory and
 * every typed adapter here come from that instance, so all JSON shares its rules.
 */
package component

import app.renlera.sdk.repository.adapter.JsonPropertiesAdapter
import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.converter.moshi.MoshiConverterFactory
import targeting.RuleTarget

/** JSON bindings: one Moshi setup for the backend, the WebSocket and the event store. */
class NetworkModule {
  /**
   * Moshi tries adapters in the order added; addLast keeps reflective Kotlin parsing as the
   * fallback after the custom ones. nullSafe handles JSON null before the date adapter runs.
   */
  fun moshi(): Moshi = Moshi.Builder()
    .add(JsonPropertiesAdapter())
    .add(ZonedDateTime::class.java, ZonedDateTimeAdapter().nullSafe())
    .add(RuleTarget.jsonAdapterFactory)
    .addLast(KotlinJsonAdapterFactory())
    .build()

  fun converterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

  fun surveyAdapter(moshi: Moshi): JsonAdapter<JsonLiveResponseMessage> =
    moshi.adapter(JsonLiveResponseMessage::class.java)

  fun eventAdapter(moshi: Moshi): JsonAdapter<JsonSendLive> =
    moshi.adapter(JsonSendLive::class.java)

  fun hashMapAdapter(moshi: Moshi): JsonAdapter<HashMap<String, Any>> =
    moshi.adapter(
      Types.newParameterizedType(HashMap::class.java, String::class.java, Any::class.java))

  fun mapAdapter(moshi: Moshi): JsonAdapter<@JvmSuppressWildcards Map<String, Any>> =
    moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
}

/** ISO offset date-time, e.g. "2026-12-12T10:00:00Z". */
private class ZonedDateTimeAdapter : JsonAdapter<ZonedDateTime>() {
  override fun fromJson(reader: JsonReader): ZonedDateTime =
    ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)

  override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
    // The offset form keeps the offset but not a region id, so a zone such as a named region comes
    // back as a fixed offset.
    writer.value(value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
