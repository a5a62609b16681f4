/*
 * Checks the model reported by the device configuration repository against the target's list of
 * values.
 */
package app.rules

import targeting.Operator
import targeting.RuleTarget
import evaluation.RuleResult
import device.DeviceConfigurationRepository
import javax.inject.Inject

/**
 * Compares the device model with the target's values using the target's operator.
 */
class DeviceModelRule @Inject constructor(
    val deviceConfigurationRepository: DeviceConfigurationRepository
): Rule {
    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        target as RuleTarget.DeviceModel
        val model = deviceConfigurationRepository.getModel()
        // EQUAL blocks when the model is missing from the list, and NOT_EQUAL blocks when it is in
        // the list. For example, values [X] with model X pass under EQUAL and block under
        // NOT_EQUAL.
        val isBlocking = when (target.operator) {
            Operator.EQUAL -> !target.values.contains(model)
            Operator.NOT_EQUAL -> target.values.contains(model)
        }

        return if (isBlocking) RuleResult.BLOCKING else RuleResult.PASSING
    }
}
