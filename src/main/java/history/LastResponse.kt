package history

import org.threeten.bp.LocalDateTime

/** The last response id and when it was set. */
data class LastResponse(val id: String, val time: LocalDateTime)
