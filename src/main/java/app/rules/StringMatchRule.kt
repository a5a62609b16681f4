package app.rules

import targeting.Operator
import targeting.RuleTarget
import targeting.StringComparison
import evaluation.RuleResult
import javax.inject.Inject

/**
 * Blocks a missing value; otherwise compares it with the target's values using the target's operator.
 */
class StringMatchRule @Inject constructor(): Rule {
    fun evaluate(target: RuleTarget.StringMatch, value: String?): RuleResult {
        // Null and empty strings block regardless of operator, even NOT_EQUAL.
        if (value.isNullOrEmpty()) {
            return RuleResult.BLOCKING
        }

        // The comparison carries the operator, so for NOT_EQUAL each call is expected to report
        // inequality.
        val function = StringComparison(target.operator)

        // An empty values list blocks under EQUAL, since any() is false, but passes under
        // NOT_EQUAL, since all() is true.
        return when (target.operator) {
            // one satisfying value is enough
            Operator.EQUAL -> if (target.values.any { function(value, it) }) RuleResult.PASSING else RuleResult.BLOCKING
            // every value has to satisfy the comparison
            Operator.NOT_EQUAL -> if (target.values.all { function(value, it) }) RuleResult.PASSING else RuleResult.BLOCKING
        }
    }

    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        target as RuleTarget.StringMatch
        // A non-String value throws ClassCastException rather than blocking.
        val string = value as String?
        return evaluate(target, string)
    }
}
