package repositories

import checks.TargetingCheck
import org.threeten.bp.LocalDateTime
import targeting.TargetingRule

/** Targeting state of the channel: rules by survey id, last check and timings. */
interface TargetingRepository {
    /**
     * Survey id to rules. checkRules starts the first survey whose rules all pass.
     */
    var targeting: Map<String, List<TargetingRule>>
    var lastResponseId: String?
    fun getLastResponseAt(): LocalDateTime?
    var targetingCheck: TargetingCheck?
    var pollDelay: Long
    var ttl: Long
    var timeout: Long
}
