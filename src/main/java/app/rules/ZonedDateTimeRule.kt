/*
 * Keeps blocking until the target's number of seconds has passed since a supplied zoned timestamp,
 * measured against the injected clock.
 */
package app.rules

import targeting.RuleTarget
import evaluation.RuleResult
import org.threeten.bp.Clock
import javax.inject.Inject

/**
 * Blocks while the given time plus the target's seconds still lies in the future.
 */
class ZonedDateTimeRule @Inject constructor(
    val clock: Clock
): Rule {
    fun evaluate(
        target: RuleTarget.ZonedDateTime,
        time: org.threeten.bp.ZonedDateTime?
    ): RuleResult {
        // A missing timestamp never blocks.
        if (time == null) {
            return RuleResult.PASSING
        }

        val now = org.threeten.bp.ZonedDateTime.now(clock)
        val plus = time.plusSeconds(target.seconds)
        return when {
            // isBefore compares instants, so a timestamp in another zone counts by the moment it
            // marks. Example: 12:00Z plus 60 seconds blocks until the clock reaches 12:01Z.
            now.isBefore(plus) -> RuleResult.BLOCKING
            else -> RuleResult.PASSING
        }
    }

    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        val ruleTarget = target as RuleTarget.ZonedDateTime
        // A value of any other type throws ClassCastException.
        val zdt = value as org.threeten.bp.ZonedDateTime?
        return evaluate(ruleTarget, zdt)
    }
}
