/*
 * Passes every AlwaysPass target and ignores the value; any other target type fails the cast.
 */
package app.rules

import targeting.RuleTarget
import evaluation.RuleResult
import javax.inject.Inject

/**
 * Rule implementation that always passes
 */
class AlwaysPassRule @Inject constructor(): Rule {
    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        target as RuleTarget.AlwaysPass
        return RuleResult.PASSING
    }
}
