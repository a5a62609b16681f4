/*
 * Declares the persisted device id, the derived respondent id, the last targeting refresh time and
 * the clearing of pending properties.
 */
package session

import org.threeten.bp.ZonedDateTime

/** Settings kept across launches. */
interface DataStoreRepository {
    fun getDeviceId(): String?
    fun setDeviceId(deviceId: String?)
    val respondentId: String?
    fun getLastRefresh(): ZonedDateTime?
    fun setLastRefresh()
    fun clearPendingProperties()
}
