/*
 * Picks one survey to start. It walks the targeting map in iteration order and takes the first
 * survey that the backend check allows and whose rules all pass locally. It then queues a start
 * command through a command handler fetched only at that point. Each rule kind goes to its own
 * evaluator along with the local value that evaluator needs.
 */
package targeting

import app.rules.AlwaysPassRule
import app.rules.DeviceManufacturerRule
import app.rules.DeviceModelRule
import app.rules.LocalDateTimeRule
import app.rules.MobileNetworkRule
import app.rules.StringMatchRule
import app.rules.ZonedDateTimeRule
import commands.SurveyCommands
import evaluation.RuleResult
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionStore
import visitor.CommandHandler

/** Starts the first survey, among those the targeting check allows, whose rules all pass. */
class TargetingCheckRulesInteractor @Inject constructor(
    val targetingRepository: TargetingRepository,
    val cacheRepository: SessionStore,
    val commandHandlerProvider: Provider<CommandHandler>,
    val alwaysPassRule: AlwaysPassRule,
    val mobileNetworkRule: MobileNetworkRule,
    val stringMatchRule: StringMatchRule,
    val localDateTimeRule: LocalDateTimeRule,
    val deviceManufacturerRule: DeviceManufacturerRule,
    val deviceModelRule: DeviceModelRule,
    val zonedDateTimeRule: ZonedDateTimeRule,
    val dataStoreRepository: DataStoreRepository,
    val logger: Logger
) {
    /** Every survey counts as allowed while there is no targeting check. */
    fun checkRules() {
        // Null means no check has been stored yet, while an empty id list allows no survey.
        val allowed = targetingRepository.targetingCheck?.surveyIds
        // all stops at the first failing rule and is true for an empty list, so an allowed survey
        // with no rules passes. For example, targeting {a: [failing], b: []} with allowed [a, b]
        // picks b.
        val surveyId = targetingRepository.targeting.entries.firstOrNull { (id, rules) ->
            (allowed == null || id in allowed) && rules.all { passes(it) }
        }?.key
        if (surveyId == null) {
            logger.log(TAG, "no eligible survey")
            return
        }
        logger.log(TAG, "starting survey $surveyId")
        commandHandlerProvider.get().commandInteractor.enqueueCommand(SurveyCommands.StartSurvey(surveyId))
    }

    private fun passes(rule: TargetingRule): Boolean {
        // String matches get the device id, local date-time rules the last response time, and
        // zoned date-time rules the last refresh time. The other kinds get null.
        val result = when (val target = rule.target) {
            is RuleTarget.AlwaysPass -> alwaysPassRule.evaluate(target, null)
            is RuleTarget.MobileNetwork -> mobileNetworkRule.evaluate(target, null)
            is RuleTarget.StringMatch -> stringMatchRule.evaluate(target, dataStoreRepository.getDeviceId())
            is RuleTarget.LocalDateTime -> localDateTimeRule.evaluate(target, targetingRepository.getLastResponseAt())
            is RuleTarget.DeviceManufacturer -> deviceManufacturerRule.evaluate(target, null)
            is RuleTarget.DeviceModel -> deviceModelRule.evaluate(target, null)
            is RuleTarget.ZonedDateTime -> zonedDateTimeRule.evaluate(target, dataStoreRepository.getLastRefresh())
        }
        // Any result other than PASSING counts as a failure.
        return result == RuleResult.PASSING
    }

    private companion object {
        const val TAG = "Targeting"
    }
}
