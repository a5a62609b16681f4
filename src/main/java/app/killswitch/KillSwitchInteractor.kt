/*
 * Keeps a busy flag in the session store and a foreground state in the lifecycle callback.
 * refreshExpiryFlag derives the flag from the last refresh time stored in the data store.
 * onForeground and onBackground launch coroutines in a scope the caller supplies, update the
 * foreground state there and act when events are pending.
 */
package app.killswitch

import session.DataStoreRepository
import session.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import presenters.LifecycleCallback
import javax.inject.Inject

class KillSwitchInteractor @Inject constructor(
    val lifecycleCallback: LifecycleCallback,
    val cacheRepository: SessionStore,
    val dataStoreRepository: DataStoreRepository,
    val clock: Clock
){
    // The busy flag is set when the last refresh is more than 30 days old
    fun refreshExpiryFlag(now: ZonedDateTime?) {
        val aMonthAgo = now ?: ZonedDateTime.now(clock)
        // Example: with now at day 40 and the last refresh at day 5, day 5 is before day 10, so
        // the flag is set; with no stored refresh, the flag is cleared.
        dataStoreRepository.getLastRefresh()?.let { lastRefresh ->

            cacheRepository.getBusyFlag().set(lastRefresh.isBefore(aMonthAgo.minusDays(30)))

        } ?: cacheRepository.getBusyFlag().set(false)
    }

    fun onForeground(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            lifecycleCallback.isForeground.set(true)
            if (lifecycleCallback.pendingEvents.isNotEmpty()) {
                // Pending events cause the session to be cleared when moving to the foreground.
                lifecycleCallback.sessionStore.clearSession()
            }
        }
    }

    fun onBackground(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            lifecycleCallback.isForeground.set(false)
            if (lifecycleCallback.pendingEvents.isNotEmpty()) {
                lifecycleCallback.sessionStore.hasPendingUpload()
            }
        }
    }
}
