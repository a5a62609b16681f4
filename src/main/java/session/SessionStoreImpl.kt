/*
 * Keeps one process's session data in memory, so nothing survives a restart. Plain fields are
 * guarded by the object's monitor through @Synchronized accessors. The event queue, the flags and
 * the active and opted-out booleans use concurrent types or volatile and take no lock.
 */
package session

import callbacks.QueuedEvent
import callbacks.ResponseSession
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import state.SessionState

/**
 * In-memory [SessionStore]; [hasPendingUpload] reports the kill switch's busy flag.
 */
class SessionStoreImpl @Inject constructor() : SessionStore {
    /**
     * The same instance is handed out by getBusyFlag, so callers can flip it with compareAndSet;
     * hasPendingUpload reads it.
     */
    private val busyFlag = AtomicBoolean(false)
    private val sendingFlag = AtomicBoolean(false)
    /**
     * Copy-on-write lets enqueueEvent run without the lock while readers iterate; each add copies
     * the backing array.
     */
    private val queuedEvents = CopyOnWriteArrayList<QueuedEvent>()
    private var sessionId: String? = null
    private var extras: HashMap<String, Any> = HashMap()
    private var userAgent: String? = null
    private var channelId: String? = null
    private var region: String? = null
    private var pendingEvent: ResponseSession? = null
    private var currentState: SessionState? = null
    private var deviceId: String? = null
    @Volatile private var active = false
    @Volatile private var optedOut = false

    @Synchronized override fun setSessionId(responseId: String) { sessionId = responseId }

    /**
     * Copies the map so that later changes to the caller's map do not show up here.
     */
    @Synchronized override fun setExtras(extras: HashMap<String, Any>) { this.extras = HashMap(extras) }

    @Synchronized override fun setUserAgent(userAgent: String) { this.userAgent = userAgent }

    @Synchronized override fun getChannelId(): String? = channelId

    @Synchronized override fun setPendingEvent(pendingResponse: ResponseSession) { pendingEvent = pendingResponse }

    @Synchronized override fun getPendingEvent(): ResponseSession? = pendingEvent

    @Synchronized override fun setCurrentState(currentState: SessionState) { this.currentState = currentState }

    @Synchronized override fun getCurrentState(): SessionState? = currentState

    /**
     * Returns a snapshot copy; events added afterwards do not appear in it.
     */
    override fun getQueuedEvents(): List<QueuedEvent> = queuedEvents.toList()

    override fun enqueueEvent(event: QueuedEvent) { queuedEvents.add(event) }

    /** Drops the session id and queued events; the pending response stays until the next survey. */
    @Synchronized override fun clearSession() {
        sessionId = null
        queuedEvents.clear()
    }

    /**
     * A volatile write without the lock. Other threads see the change at once, but it is not
     * atomic with updates to the other fields.
     */
    override fun setActive(isActive: Boolean) { active = isActive }

    override fun isActive(): Boolean = active

    override fun setOptedOut(isOptedOut: Boolean) { optedOut = isOptedOut }

    override fun isOptedOut(): Boolean = optedOut

    @Synchronized override fun setDeviceId(deviceId: String?) { this.deviceId = deviceId }

    @Synchronized override fun getDeviceId(): String? = deviceId

    @Synchronized override fun setRegion(region: String) { this.region = region }

    /**
     * Always empty, because no tags are stored.
     */
    override fun getTags(): List<String> = emptyList()

    @Synchronized override fun setChannelId(channelId: String) { this.channelId = channelId }

    /**
     * Read from the device on each call rather than from the session data.
     */
    override fun getTimezone(): String = TimeZone.getDefault().id

    override fun getBusyFlag(): AtomicBoolean = busyFlag

    override fun getSendingFlag(): AtomicBoolean = sendingFlag

    override fun hasPendingUpload(): Boolean = busyFlag.get()
}
