/*
 * Keeps blocking until the target's number of seconds has passed since a supplied local timestamp,
 * measured against the injected clock.
 */
package app.rules

import targeting.RuleTarget
import evaluation.RuleResult
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import javax.inject.Inject

/**
 * Blocks while the given time plus the target's seconds still lies in the future.
 */
class LocalDateTimeRule @Inject constructor(
    val clock: Clock
): Rule {
    fun evaluate(target: RuleTarget.LocalDateTime, time: LocalDateTime?): RuleResult {
        // A missing timestamp never blocks.
        if (time == null) {
            return RuleResult.PASSING
        }

        val now = LocalDateTime.now(clock)
        val plus = time.plusSeconds(target.seconds)
        return when {
            // Example: with time 10:00 and 60 seconds, a clock at 10:00:30 blocks. At exactly
            // 10:01:00 isBefore is false, so the rule passes.
            now.isBefore(plus) -> RuleResult.BLOCKING
            else -> RuleResult.PASSING
        }
    }

    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        val ruleTarget = target as RuleTarget.LocalDateTime
        // A value of any other type throws ClassCastException.
        val ldt = value as LocalDateTime?
        return evaluate(ruleTarget, ldt)
    }
}
