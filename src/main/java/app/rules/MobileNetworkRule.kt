/*
 * Passes only when the target's network list includes MOBILE and blocks otherwise; the supplied
 * value is never read.
 */
package app.rules

import targeting.NetworkType
import targeting.RuleTarget
import evaluation.RuleResult
import javax.inject.Inject

/**
 * Rule implementation for permitting network operations over mobile
 */
class MobileNetworkRule @Inject constructor(): Rule {
    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        target as RuleTarget.MobileNetwork

        return when {
            target.networks.contains(NetworkType.MOBILE) -> RuleResult.PASSING
            else -> RuleResult.BLOCKING
        }
    }
}
