/*
 * Builds a LocalDateTimeRule on each call to get, with the clock resolved from its provider at
 * that time.
 */
package rules

import app.rules.LocalDateTimeRule
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock

class LocalDateTimeRuleFactory(
  val clockProvider: Provider<Clock>,
) : Factory<LocalDateTimeRule> {
  override fun get(): LocalDateTimeRule = LocalDateTimeRule(clockProvider.get())
}
