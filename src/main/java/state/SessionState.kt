package state

import org.threeten.bp.ZonedDateTime

/** A session the backend opened on a channel. */
data class SessionState(
    val sessionId: String?,
    val isActive: Boolean,
    val expiry: ZonedDateTime?
)
