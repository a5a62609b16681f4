/*
 * Holds a thread-safe foreground flag that starts false, and exposes the session store's queued
 * events, re-read on every access.
 */
package presenters

import callbacks.QueuedEvent
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.threeten.bp.Clock
import repositories.TargetingRepository
import session.SessionStore
import store.StateStore

/** App lifecycle state shared by the kill switch and the client callbacks. */
class LifecycleCallback @Inject constructor(
    val sessionStore: SessionStore,
    val stateStore: StateStore,
    val targetingRepository: TargetingRepository,
    val clock: Clock,
    val view: View
) {
    val isForeground = AtomicBoolean(false)

    /**
     * Each read calls getQueuedEvents, which in SessionStoreImpl returns a snapshot copy. A list
     * taken earlier therefore does not show events enqueued later.
     */
    val pendingEvents: List<QueuedEvent>
        get() = sessionStore.getQueuedEvents()
}
