/*
 * Builds a TargetingCheckRulesInteractor for injection from the targeting repository, the session
 * store, seven rule evaluators, the data store and a logger. Each call to get resolves every
 * provider except the command handler provider. That provider is passed unresolved, and the
 * interactor calls it only when it queues a survey start.
 */
package repository

import app.rules.AlwaysPassRule
import app.rules.DeviceManufacturerRule
import app.rules.DeviceModelRule
import app.rules.LocalDateTimeRule
import app.rules.MobileNetworkRule
import app.rules.StringMatchRule
import app.rules.ZonedDateTimeRule
import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionStore
import targeting.TargetingCheckRulesInteractor
import visitor.CommandHandler

/**
 * The logger slot is typed to manager.SessionManager, the android.util.Log implementation, so the
 * interactor always logs through it whatever other Logger binding exists.
 */
class SurveyRepositoryFactory(
  val targetingRepositoryProvider: Provider<TargetingRepository>,
  val sessionStoreProvider: Provider<SessionStore>,
  val commandHandlerProvider: Provider<CommandHandler>,
  val alwaysPassRuleProvider: Provider<AlwaysPassRule>,
  val mobileNetworkRuleProvider: Provider<MobileNetworkRule>,
  val stringMatchRuleProvider: Provider<StringMatchRule>,
  val localDateTimeRuleProvider: Provider<LocalDateTimeRule>,
  val deviceManufacturerRuleProvider: Provider<DeviceManufacturerRule>,
  val deviceModelRuleProvider: Provider<DeviceModelRule>,
  val zonedDateTimeRuleProvider: Provider<ZonedDateTimeRule>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val loggerProvider: Provider<SessionManager>,
) : Factory<TargetingCheckRulesInteractor> {
  /**
   * The arguments must follow the interactor's constructor order. Each rule slot has its own type,
   * so swapping two of them fails to compile.
   */
  override fun get(): TargetingCheckRulesInteractor = TargetingCheckRulesInteractor(
    targetingRepositoryProvider.get(),
    sessionStoreProvider.get(),
    commandHandlerProvider,
    alwaysPassRuleProvider.get(),
    mobileNetworkRuleProvider.get(),
    stringMatchRuleProvider.get(),
    localDateTimeRuleProvider.get(),
    deviceManufacturerRuleProvider.get(),
    deviceModelRuleProvider.get(),
    zonedDateTimeRuleProvider.get(),
    dataStoreRepositoryProvider.get(),
    loggerProvider.get(),
  )
}
