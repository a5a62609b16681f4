/*
 * Checks the manufacturer reported by the device configuration repository against the target's
 * list of values.
 */
package app.rules

import targeting.Operator
import targeting.RuleTarget
import evaluation.RuleResult
import device.DeviceConfigurationRepository
import javax.inject.Inject

/**
 * Compares the device manufacturer with the target's values using the target's operator.
 */
class DeviceManufacturerRule @Inject constructor(
    val deviceConfigurationRepository: DeviceConfigurationRepository
): Rule {
    override fun evaluate(target: RuleTarget, value: Any?): RuleResult {
        target as RuleTarget.DeviceManufacturer
        val manufacturer = deviceConfigurationRepository.getManufacturer()
        // EQUAL blocks when the manufacturer is missing from the list, and NOT_EQUAL blocks when
        // it is in the list. For example, values [A, B] with manufacturer C block under EQUAL and
        // pass under NOT_EQUAL.
        val isBlocking = when (target.operator) {
            Operator.EQUAL -> !target.values.contains(manufacturer)
            Operator.NOT_EQUAL -> target.values.contains(manufacturer)
        }

        return if (isBlocking) RuleResult.BLOCKING else RuleResult.PASSING
    }
}
