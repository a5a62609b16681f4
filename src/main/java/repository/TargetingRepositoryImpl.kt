/*
 * Keeps targeting rules, the last check result, the timing values and the last response id in
 * memory. The defaults are 15 for pollDelay and 30 for ttl and timeout.
 */
package repository

import checks.TargetingCheck
import history.LastResponse
import org.threeten.bp.LocalDateTime
import repositories.TargetingRepository
import targeting.TargetingRule

/**
 * The setters are synchronized and the fields volatile, so reads see the latest write.
 */
class TargetingRepositoryImpl : TargetingRepository {

    @set:Synchronized
    @Volatile
    override var targeting: Map<String, List<TargetingRule>> = emptyMap()

    /**
     * This has no backing field of its own: each set replaces lastResponse with the id plus the
     * current local time, and setting null clears both.
     */
    @set:Synchronized
    override var lastResponseId: String?
        get() = lastResponse?.id
        set(value) {
            lastResponse = if(value != null) LastResponse(value, LocalDateTime.now()) else null
        }
    @Volatile
    private var lastResponse: LastResponse? = null

    /**
     * The id and time come from separate reads, so calls to lastResponseId and getLastResponseAt
     * can straddle a write.
     */
    override fun getLastResponseAt(): LocalDateTime? = lastResponse?.time

    @set:Synchronized
    @Volatile
    override var targetingCheck: TargetingCheck? = null

    @set:Synchronized
    @Volatile
    override var pollDelay: Long = 15L

    @set:Synchronized
    @Volatile
    override var ttl: Long = 30L

    @set:Synchronized
    @Volatile
    override var timeout: Long = 30L
}
