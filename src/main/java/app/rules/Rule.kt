package app.rules

import evaluation.RuleResult
import targeting.RuleTarget

/** A targeting rule: decides whether a target, given the value it reads, lets a survey through. */
interface Rule {
    /**
     * value may be null. The result is decided from the target together with that value.
     */
    fun evaluate(target: RuleTarget, value: Any?): RuleResult
}
