/*
 * Persists the device id and the last refresh time in SharedPreferences, and removes any stored
 * pending properties on request. The respondent id is the device id itself. Writes use apply, so
 * they return before the change reaches disk.
 */
package session

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import javax.inject.Inject
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/** [DataStoreRepository] on SharedPreferences; the last refresh is an ISO zoned date-time string. */
class DataStoreRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
    private val clock: Clock,
    private val moshi: Moshi
) : DataStoreRepository {

    override fun getDeviceId(): String? = prefs.getString(KEY_DEVICE_ID, null)

    override fun setDeviceId(deviceId: String?) {
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply()
    }

    /**
     * Reads through getDeviceId, so setDeviceId changes both values, and a null device id means a
     * null respondent id.
     */
    override val respondentId: String?
        get() = getDeviceId()

    override fun getLastRefresh(): ZonedDateTime? {
        val value = prefs.getString(KEY_LAST_REFRESH, null) ?: return null
        return try {
            // Parses the stored ISO text back together with its zone. Unparseable text yields
            // null, so a damaged value reads the same as a missing one.
            ZonedDateTime.parse(value)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    override fun setLastRefresh() {
        // The time is written in ISO zoned form, which ZonedDateTime.parse in getLastRefresh reads
        // back. The injected clock decides what now is.
        val now = ZonedDateTime.now(clock).format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        prefs.edit().putString(KEY_LAST_REFRESH, now).apply()
    }

    override fun clearPendingProperties() {
        // Removes only the pending-properties key; the device id and the last refresh time stay.
        prefs.edit().remove(KEY_PENDING_PROPERTIES).apply()
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LAST_REFRESH = "last_refresh"
        const val KEY_PENDING_PROPERTIES = "pending_properties"
    }
}
